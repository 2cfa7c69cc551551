package com.dortevan.reuters.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import android.widget.ListView
import android.widget.RemoteViews
import android.widget.TextView
import com.dortevan.reuters.ContentServerRule
import com.dortevan.reuters.UiDriver.app
import com.dortevan.reuters.UiDriver.idle
import com.dortevan.reuters.UiDriver.waitUntil
import com.dortevan.reuters.activities.HomePageActivity
import com.dortevan.reuters.cnjp.R
import com.dortevan.reuters.framework.AppComponentHolder
import com.dortevan.reuters.util.AppPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowAppWidgetManager
import java.util.concurrent.Executors

/**
 * The home-screen widget: the onboarding prompt before onboarding, the top headlines from the
 * content server stand-in after it (a tap opens the home screen), the offline layout without a
 * network.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [WireWidgetTest.ResettableAppWidgetManager::class])
class WireWidgetTest {
    /** Robolectric's widget manager fails on the null views with which a real one resets a widget. */
    @Implements(AppWidgetManager::class)
    class ResettableAppWidgetManager : ShadowAppWidgetManager() {
        @Implementation
        override fun updateAppWidget(appWidgetId: Int, views: RemoteViews?) {
            if (views != null) super.updateAppWidget(appWidgetId, views)
        }
    }

    @get:Rule val content = ContentServerRule()

    @Test
    fun showsTheOnboardingPromptBeforeOnboarding() {
        val widget = addWidget()
        assertEquals(app.getString(R.string.widget_app_not_opened), text(widget, R.id.empty_view))
    }

    @Test
    fun showsTheTopHeadlinesAfterOnboarding() {
        completeOnboarding()
        val widget = addWidget()
        val list = widget.findViewById<ListView>(R.id.widget_list)!!

        val factory = WireWidgetViewsFactory(app)
        factory.onCreate()
        // The widget host loads the list off the main thread.
        val load = Executors.newSingleThreadExecutor().submit { factory.onDataSetChanged() }
        waitUntil { load.isDone }
        load.get()
        val headlines = (0 until factory.count).map { position ->
            val row = factory.getViewAt(position).apply(app, null)
            row.findViewById<TextView>(R.id.headline)!!.text.toString()
        }
        assertEquals(listOf("Talks on trade deal enter final week", "Markets rally as inflation cools"), headlines)

        // A tap on a row opens the home screen: the list's tap template (kept as the list's tag).
        val template = shadowOf(list.tag as PendingIntent).savedIntent
        assertEquals(HomePageActivity::class.java.name, template.component!!.className)
        assertTrue(shadowOf(list.tag as PendingIntent).isActivity)
    }

    @Test
    fun showsTheOfflineLayoutWithoutANetwork() {
        completeOnboarding()
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(connectivity).setActiveNetworkInfo(null)

        val widget = addWidget()
        assertEquals(app.getString(R.string.widget_not_connected), text(widget, R.id.empty_view))
    }

    private fun completeOnboarding() {
        val preferences = AppPreferences(app)
        preferences.setEdition("us")
        preferences.setOnboardingCompleted(true)
        AppComponentHolder.getInstance(app).cacheProvider.fetchRemoteConfigBlocking()
        idle()
    }

    /** Places a widget; the provider's update decides its layout once the network check is done. */
    private fun addWidget(): View {
        val manager = shadowOf(AppWidgetManager.getInstance(app))
        // Placed with a row layout, so the provider's own layout shows as a new view.
        val id = manager.createWidget(WireWidgetProvider::class.java, R.layout.wire_widget_item)
        val initial = manager.getViewFor(id)
        waitUntil { manager.getViewFor(id).let { it != null && it !== initial } }
        return manager.getViewFor(id)
    }

    private fun text(view: View, id: Int): String? = view.findViewById<TextView>(id)?.text?.toString()

}
