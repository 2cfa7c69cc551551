package com.dortevan.reuters.ads

import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import com.dortevan.reuters.ContentServerRule
import com.dortevan.reuters.UiDriver.allViews
import com.dortevan.reuters.UiDriver.app
import com.dortevan.reuters.UiDriver.newProcess
import com.dortevan.reuters.UiDriver.nextStarted
import com.dortevan.reuters.UiDriver.startThroughOnboarding
import com.dortevan.reuters.UiDriver.waitUntil
import com.dortevan.reuters.activities.ArticleActivity
import com.dortevan.reuters.activities.WebViewActivity
import com.dortevan.reuters.providers.DataLayerTestSupport
import com.dortevan.reuters.util.AppPreferences
import com.freestar.android.ads.BannerAd
import com.quadator.connatixplayersdk.external.ElementsPlayer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The web video player row of an article (the "us" region only), its bridge's click event, and
 * the ad rows of the home feed.
 */
@RunWith(RobolectricTestRunner::class)
class ArticlePlayerAndFeedAdsTest {
    @get:Rule val content = ContentServerRule(resetPlayer = true)

    @Test
    fun anArticleInTheUsRegionGetsThePlayerRowAndElsewhereNot() {
        val us = openArticle("us", "US-WORLD-1")
        waitUntil { players(us).isNotEmpty() }

        newProcess()
        val cn = openArticle("cn", "CN-CHINA-1")
        // The related row that follows the story is there, the player row before it is not.
        waitUntil { (articleList(cn, "CN-CHINA-1").adapter?.itemCount ?: 0) > 1 }
        assertTrue(players(cn).isEmpty())
    }

    @Test
    fun aPlayerClickFromTheBridgeOpensItsUrl() {
        val article = openArticle("us", "US-WORLD-1")
        waitUntil { players(article).isNotEmpty() }

        // No custom-tab browser is installed, so the link opens in the app's own web view.
        shadowOf(app).checkActivities(true)
        // The player page reports a click through the SDK's JavaScript bridge.
        val bridge = shadowOf(players(article).first().playerWebView).getJavascriptInterface("androidSDKInterface")
        bridge.javaClass.getMethod("getPlayerEvent", String::class.java, String::class.java)
            .invoke(bridge, "playerClicked", "{\"url\":\"https://video.example/clip/42\"}")

        val intent = nextStarted()
        assertEquals(WebViewActivity::class.java.name, intent.component!!.className)
        val web = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        val webView = allViews(web.window.decorView).filterIsInstance<WebView>().first()
        assertEquals("https://video.example/clip/42", shadowOf(webView).lastLoadedUrl)
    }

    @Test
    fun theHomeFeedShowsAnAdRowAfterTheTopNewsAndTheTvPromo() {
        // Home (top news) and World chosen: rows top news, TV promo, ad, World; an ad after every
        // two more rows would need more feeds.
        val home = startThroughOnboarding()
        val feed = allViews(home.window.decorView).filterIsInstance<RecyclerView>().first { it.isShown }
        var ad: BannerAd? = null
        waitUntil {
            ad = allViews(feed).filterIsInstance<BannerAd>().firstOrNull { it.isShown }
            ad != null || run { feed.scrollBy(0, 150); false }
        }
        var row: View = ad!!
        while (row.parent !== feed) row = row.parent as View
        assertEquals(2, feed.getChildAdapterPosition(row))
        assertEquals(4, feed.adapter!!.itemCount)
        // The ad row shows the stand-in's placeholder.
        assertTrue(allViews(ad!!).any { (it as? android.widget.TextView)?.text == "Advertisement" })
    }

    /** An article opened from its tr-news link, as a later start of the app in the given edition. */
    private fun openArticle(edition: String, usn: String): ArticleActivity {
        AppPreferences(app).setEdition(edition)
        AppPreferences(app).setOnboardingCompleted(true)
        DataLayerTestSupport.loadConfiguration(edition)
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("tr-news://article/id$usn")).setPackage(app.packageName)
        val article = Robolectric.buildActivity(ArticleActivity::class.java, link).setup().get()
        // The page reports itself drawn through its bridge; then the reader scrolls the article.
        var page: WebView? = null
        waitUntil {
            page = allViews(articleList(article, usn)).filterIsInstance<WebView>().firstOrNull()
            page != null && shadowOf(page).lastLoadDataWithBaseURL != null
        }
        val bridge = shadowOf(page).getJavascriptInterface("AndroidBridge")
        bridge.javaClass.getMethod("init", String::class.java).invoke(bridge, "{}")
        bridge.javaClass.getMethod("rendered", String::class.java).invoke(bridge, "600")
        val list = articleList(article, usn)
        waitUntil { list.visibility == View.VISIBLE }
        list.smoothScrollBy(0, 50)
        return article
    }

    private fun articleList(article: ArticleActivity, usn: String): RecyclerView {
        var list: RecyclerView? = null
        waitUntil {
            list = article.supportFragmentManager.fragments
                .firstOrNull { it.isVisible && it.arguments?.getString("usn") == usn }?.view
                ?.let { allViews(it).filterIsInstance<RecyclerView>().firstOrNull() }
            list != null
        }
        return list!!
    }

    private fun players(article: ArticleActivity): List<ElementsPlayer> =
        allViews(article.window.decorView).filterIsInstance<ElementsPlayer>()
}
