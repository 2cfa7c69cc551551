/*
 * Starts the app through onboarding, taps a headline on the home screen and drives the resulting
 * ArticleActivity. The tests check the HTML each page loads, paging to the next story, the
 * toolbar's save toggle, and the deep links and web links that reach the activity or leave it.
 * Intents the app starts are caught with nextStarted and replayed into activities built with
 * Robolectric. Every test waits in showPage, which plays the page script's part, before checking a
 * page.
 */
package com.dortevan.reuters.reading

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.view.View
import android.webkit.WebView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.dortevan.reuters.ContentServerRule
import com.dortevan.reuters.UiDriver
import com.dortevan.reuters.UiDriver.allViews
import com.dortevan.reuters.UiDriver.app
import com.dortevan.reuters.UiDriver.clickableParent
import com.dortevan.reuters.UiDriver.findText
import com.dortevan.reuters.UiDriver.nextStarted
import com.dortevan.reuters.UiDriver.waitUntil
import com.dortevan.reuters.activities.ArticleActivity
import com.dortevan.reuters.activities.WebViewActivity
import com.dortevan.reuters.cnjp.R
import com.dortevan.reuters.framework.AppComponentHolder
import com.dortevan.reuters.models.StoryTemplate
import com.dortevan.reuters.models.WireItem
import com.dortevan.reuters.views.ImageCheckBox
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Reading an article from the home screen: headline and body, swiping, saving, deep links. */
@RunWith(RobolectricTestRunner::class)
class ArticleTest {
    @get:Rule val content = ContentServerRule()

    @Test
    fun tappingAHeadlineOpensTheArticleWithItsHeadlineAndBody() {
        val article = openFromHome("Live: central bank decision")

        val page = showPage(article, "US-RIGHTNOW-1")
        // The headline and lede from the feed are looked for in the last HTML string the page's
        // WebView loaded.
        val html = shadowOf(page).lastLoadDataWithBaseURL.data
        assertTrue(html.contains("Live: central bank decision"))
        assertTrue(html.contains("Follow the rate decision as it happens."))
    }

    @Test
    fun swipingShowsTheNextStory() {
        val article = openFromHome("Live: central bank decision")
        showPage(article, "US-RIGHTNOW-1")

        // The pager holds the Home feed's stories in the order it shows them: after the right-now
        // item come the top news stories.
        val pager = article.findViewById<ViewPager>(R.id.view_pager)!!
        // Moving the pager creates the next page's fragment, and showPage then finds it by its usn
        // argument.
        pager.setCurrentItem(pager.currentItem + 1, true)
        val next = showPage(article, "US-TOPNEWS-1")
        assertTrue(shadowOf(next).lastLoadDataWithBaseURL.data.contains("Markets rally as inflation cools"))
    }

    @Test
    fun savingPutsTheStoryInTheSavedListAndUnsavingRemovesIt() {
        val article = openFromHome("Live: central bank decision")
        showPage(article, "US-RIGHTNOW-1")
        // The provider comes from the component the activity uses, so it sees the save that the
        // button makes.
        val saved = AppComponentHolder.getInstance(article).favoritesProvider

        // The save control is the action view of the toolbar's add item, and it starts unchecked
        // for a story not yet saved.
        val save = article.findViewById<Toolbar>(R.id.toolbar)!!.menu.findItem(R.id.add).actionView as ImageCheckBox
        assertFalse(save.isChecked)
        save.performClick()
        // The save lands asynchronously, so the test waits until the saved list holds an item with
        // this headline before checking isCidSaved.
        waitUntil { saved.get().any { hed(it) == "Live: central bank decision" } }
        assertTrue(saved.isCidSaved("US-RIGHTNOW-1"))

        save.performClick()
        waitUntil { saved.get().none { hed(it) == "Live: central bank decision" } }
        assertFalse(saved.isCidSaved("US-RIGHTNOW-1"))
    }

    @Test
    fun aTrNewsDeepLinkOpensThatArticle() {
        ReadingTestSupport.startHomeWithAllFeeds()
        // The package is set so that resolution only looks at this app's intent filters, and the
        // tr-news scheme has to map to ArticleActivity.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("tr-news://article/idUS-WORLD-1")).setPackage(app.packageName)
        assertEquals(ArticleActivity::class.java.name, app.packageManager.resolveActivity(link, 0)!!.activityInfo.name)

        // The link is replayed with its class set explicitly because resolution alone starts
        // nothing; the page is expected under the path's part after "id".
        val article = Robolectric.buildActivity(ArticleActivity::class.java, link.setClass(app, ArticleActivity::class.java)).setup().get()
        val page = showPage(article, "US-WORLD-1")
        assertTrue(shadowOf(page).lastLoadDataWithBaseURL.data.contains("Leaders meet for climate talks in Geneva"))
        // The one page counts as an article page view.
        waitUntil { content.server.requestedPaths.any { "c_page_view_type=pageload" in it && "c_item_id=US-WORLD-1" in it } }
    }

    @Test
    fun aWebLinkWithASlugOfSeveralWordsOpensThatArticle() {
        UiDriver.startThroughOnboarding()
        // As a browser hands the link on: Android's resolution against the manifest's intent filters.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.newsroom.example/world/otters-come-home-idOTTERS7X"))
            .addCategory(Intent.CATEGORY_BROWSABLE).setPackage(app.packageName)
        // MATCH_DEFAULT_ONLY together with the BROWSABLE category keeps only filters that a
        // browser is allowed to hand the link to.
        val target = app.packageManager.resolveActivity(link, PackageManager.MATCH_DEFAULT_ONLY)!!.activityInfo
        assertEquals(ArticleActivity::class.java.name, target.name)

        val article = Robolectric.buildActivity(ArticleActivity::class.java, link.setClassName(app, target.name)).setup().get()
        // The usn is the slug's tail after "id", even though the slug before it has several
        // hyphenated words.
        val page = showPage(article, "OTTERS7X")
        assertTrue(shadowOf(page).lastLoadDataWithBaseURL.data.contains("Otters come home to the river"))
    }

    @Test
    fun aWebLinkInTheArticleOpensWebViewActivityWithTheUrl() {
        val article = openFromHome("Live: central bank decision")
        val page = showPage(article, "US-RIGHTNOW-1")

        // No custom-tab browser is installed, so the link opens in the app's own web view.
        shadowOf(app).checkActivities(true)
        val url = "https://www.newsroom.example/rightnow/us-rightnow-1"
        // The URL is passed straight to the page's WebViewClient, the way a tap on a link inside
        // the article would pass it.
        shadowOf(page).webViewClient.shouldOverrideUrlLoading(page, url)
        val intent = nextStarted()
        assertEquals(WebViewActivity::class.java.name, intent.component!!.className)

        val web = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        // The web activity is built from the recorded intent and must load exactly the URL that
        // was handed over.
        assertEquals(url, shadowOf(web.findViewById<WebView>(R.id.webview)).lastLoadedUrl)
    }

    /**
     * Gives the headline of the item's first story template, or null when it has none.
     */
    private fun hed(item: WireItem): String? =
        item.templates.filterIsInstance<StoryTemplate>().firstOrNull()?.story?.hed

    private fun openFromHome(headline: String): ArticleActivity {
        val home = UiDriver.startThroughOnboarding()
        // The home screen fills asynchronously, so the test waits for the headline text, then
        // clicks its clickable ancestor because the text view itself may not take the tap.
        waitUntil { findText(home, headline) != null }
        clickableParent(findText(home, headline)!!).performClick()
        val intent = nextStarted()
        assertEquals(ArticleActivity::class.java.name, intent.component!!.className)
        // The recorded intent is replayed into a fully set-up activity so that the test can drive
        // it directly.
        return Robolectric.buildActivity(ArticleActivity::class.java, intent).setup().get()
    }

    /**
     * Waits for the current page's article WebView, then plays the page's part (its script calls
     * AndroidBridge.init and AndroidBridge.rendered once drawn), after which the page shows.
     */
    private fun showPage(activity: ArticleActivity, usn: String): WebView {
        var webView: WebView? = null
        // On each poll the test looks for the visible fragment whose usn argument matches, because
        // the pager creates pages asynchronously; the wait ends once that page's WebView has
        // loaded HTML.
        waitUntil {
            val fragmentView = activity.supportFragmentManager.fragments
                .firstOrNull { it.isVisible && it.arguments?.getString("usn") == usn }?.view
            webView = fragmentView?.let { allViews(it).filterIsInstance<WebView>().firstOrNull() }
            webView != null && shadowOf(webView).lastLoadDataWithBaseURL != null
        }
        // The bridge methods are reached by reflection because the bridge's type is not referenced
        // here; init gets an empty JSON object and rendered gets the string 600.
        val bridge = shadowOf(webView).getJavascriptInterface("AndroidBridge")
        bridge.javaClass.getMethod("init", String::class.java).invoke(bridge, "{}")
        bridge.javaClass.getMethod("rendered", String::class.java).invoke(bridge, "600")
        // The WebView's parent RecyclerView only turns visible after rendered has been called, and
        // that change is what this wait detects.
        waitUntil { (webView!!.parent as RecyclerView).visibility == View.VISIBLE }
        return webView!!
    }
}
