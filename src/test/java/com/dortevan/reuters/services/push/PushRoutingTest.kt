/*
 * Sends tapped-push intents through the messaging SDK's routing activity and reads what the app
 * then starts. Each test gets a fresh process and an enabled SDK before it runs. The story test
 * checks the ACTION_VIEW intent, its URI, the activity that resolves it, and the cid carried in
 * the attached PushPayload. The reset test checks only the started component.
 */
package com.dortevan.reuters.services.push

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.appboy.Appboy
import com.dortevan.reuters.UiDriver.app
import com.dortevan.reuters.UiDriver.newProcess
import com.appboy.push.AppboyNotificationRoutingActivity
import com.dortevan.reuters.activities.ArticleActivity
import com.dortevan.reuters.activities.SupportAndLegalActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A tapped push goes through the messaging SDK's routing to the app's PushNavigator (registered at
 * start by SetupClient): a story URI opens the article, open_reset_setting opens support & legal.
 */
@RunWith(RobolectricTestRunner::class)
class PushRoutingTest {

    @Before
    fun setUp() {
        // This runs ahead of enableSdk, so each test enables the SDK against its own fresh state.
        newProcess()
        Appboy.enableSdk(app)
    }

    @Test
    fun aPushWithAStoryUriOpensThatArticle() {
        // The cid is placed in the push extras and must come back through PushPayload.getCid.
        tapPush(Uri.parse("tr-news://article/idUS-WORLD-1"), Bundle().apply { putString("cid", "us-world-1") })

        val opened = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("tr-news://article/idUS-WORLD-1", opened.dataString)
        // The intent has no explicit component, so resolving it through the package manager shows
        // that the article URI maps to ArticleActivity.
        val target = app.packageManager.resolveActivity(opened, 0)
        assertEquals(ArticleActivity::class.java.name, target!!.activityInfo.name)
        val payload = opened.getBundleExtra("push_payload_bundle")!!.getParcelable<PushPayload>("push_payload")
        assertEquals("us-world-1", payload!!.getCid())
    }

    @Test
    fun aPushWithTheResetKeyOpensSupportAndLegal() {
        // There is no URI, only the reset key, so routing depends on the extras alone.
        tapPush(null, Bundle().apply { putString(PushNavigator.RESET_SETTING_KEY, "true") })

        val opened = shadowOf(app).nextStartedActivity
        assertNotNull(opened)
        assertEquals(SupportAndLegalActivity::class.java.name, opened.component?.className)
    }

    private fun tapPush(uri: Uri?, extras: Bundle) {
        // The intent carries a URI and extras the way a notification tap does. Routing runs when
        // setup() creates the activity, and the intent it starts is recorded on the application's
        // shadow.
        val intent = Intent(app, AppboyNotificationRoutingActivity::class.java).setData(uri).putExtras(extras)
        Robolectric.buildActivity(AppboyNotificationRoutingActivity::class.java, intent).setup()
    }
}
