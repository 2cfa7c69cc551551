package com.dortevan.reuters

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.widget.TextView
import com.dortevan.reuters.activities.HomePageActivity
import com.dortevan.reuters.activities.OnboardingActivity
import com.dortevan.reuters.stubs.ContentServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream
import java.nio.ByteBuffer

/**
 * Starts the app in Robolectric (not one of the tests; the README's start command runs it):
 * the content server stand-in on stubs/content, the manifest's launcher activity through App, the
 * first start's onboarding as a user goes through it, then the home screen, whose visible text is
 * printed and whose picture is written to target/start-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        // Robolectric's native graphics look up their JNI classes on the thread that first hands
        // them an NIO buffer; from one of the app's background threads the lookup fails and aborts
        // the JVM. A copy here, on the start's own thread, makes that lookup first.
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(ByteBuffer.allocate(4))
        val server = ContentServer()
        server.start()
        try {
            val launcher = UiDriver.app.packageManager.getLaunchIntentForPackage(UiDriver.app.packageName)!!
            val splash = Robolectric.buildActivity(Class.forName(launcher.component!!.className) as Class<Activity>, launcher).setup().get()
            show(splash)
            val next = UiDriver.nextStarted()
            val home: Activity = if (next.component!!.className == OnboardingActivity::class.java.name) {
                UiDriver.onboard(next)
            } else {
                Robolectric.buildActivity(HomePageActivity::class.java, next).setup().get()
            }
            UiDriver.waitUntil { UiDriver.headlines("us/topnews").all { UiDriver.findText(home, it) != null } }
            show(home)
            val root = home.window.decorView
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            File("target").mkdirs()
            FileOutputStream("target/start-screen.png").use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Picture of the home screen: target/start-screen.png")
        } finally {
            server.shutdown()
        }
    }

    private fun show(activity: Activity) {
        println("== " + activity.javaClass.simpleName)
        UiDriver.allViews(activity.window.decorView).filterIsInstance<TextView>()
            .filter { it.isShown && !it.text.isNullOrBlank() }
            .forEach { println("  " + it.text) }
    }
}
