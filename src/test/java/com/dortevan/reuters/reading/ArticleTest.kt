package com.dortevan.reuters.reading

import android.view.View
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.dortevan.reuters.activities.ArticleActivity
import com.dortevan.reuters.cnjp.R
import com.dortevan.reuters.providers.DataLayerTestSupport
import com.dortevan.reuters.providers.DataLayerTestSupport.waitUntil
import com.dortevan.reuters.reading.ReadingTestSupport.allViews
import com.dortevan.reuters.reading.ReadingTestSupport.clickableParent
import com.dortevan.reuters.reading.ReadingTestSupport.findText
import com.dortevan.reuters.reading.ReadingTestSupport.nextStarted
import com.dortevan.reuters.stubs.ContentServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Reading an article from the home screen: headline and body, swiping, saving, deep links. */
@RunWith(RobolectricTestRunner::class)
class ArticleTest {
    private lateinit var server: ContentServer

    @Before
    fun setUp() {
        server = DataLayerTestSupport.startServer()
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    @Test
    fun tappingAHeadlineOpensTheArticleWithItsHeadlineAndBody() {
        val article = openFromHome("Markets rally as inflation cools")

        val page = showPage(article, "US-TOPNEWS-1")
        val html = shadowOf(page).lastLoadDataWithBaseURL.data
        assertTrue(html.contains("Markets rally as inflation cools"))
        assertTrue(html.contains("<p>"))
    }

    private fun openFromHome(headline: String): ArticleActivity {
        val home = ReadingTestSupport.startHome()
        waitUntil { findText(home, headline) != null }
        clickableParent(findText(home, headline)!!).performClick()
        val intent = nextStarted()
        assertEquals(ArticleActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(ArticleActivity::class.java, intent).setup().get()
    }

    /**
     * Waits for the current page's article WebView, then plays the page's part (its script calls
     * AndroidBridge.init and AndroidBridge.rendered once drawn), after which the page shows.
     */
    private fun showPage(activity: ArticleActivity, usn: String): WebView {
        val pager = activity.findViewById<ViewPager>(R.id.view_pager)!!
        var webView: WebView? = null
        waitUntil {
            val fragmentView = activity.supportFragmentManager.fragments
                .firstOrNull { it.isVisible && it.arguments?.getString("usn") == usn }?.view
            webView = fragmentView?.let { allViews(it).filterIsInstance<WebView>().firstOrNull() }
            webView != null && shadowOf(webView).lastLoadDataWithBaseURL != null
        }
        val bridge = shadowOf(webView).getJavascriptInterface("AndroidBridge")
        bridge.javaClass.getMethod("init", String::class.java).invoke(bridge, "{}")
        bridge.javaClass.getMethod("rendered", String::class.java).invoke(bridge, "600")
        waitUntil { (webView!!.parent as RecyclerView).visibility == View.VISIBLE }
        return webView!!
    }
}
