/*
 * Checks that a CCPA choice given to ConsentProvider is saved in AppPreferences and changes the
 * personalised flag written into the article page. The helper renders an article into a
 * Robolectric WebView and reads the flag back out of the loaded markup.
 */
package com.dortevan.reuters.framework

import android.webkit.WebView
import com.dortevan.reuters.UiDriver.app
import com.dortevan.reuters.UiDriver.newProcess
import com.dortevan.reuters.models.ad.AdvertInfo
import com.dortevan.reuters.models.article.Article
import com.dortevan.reuters.models.article.ArticleStory
import com.dortevan.reuters.util.AppPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The CCPA do-not-sell choice is stored and reaches the article page: its ads are then not
 * personalised.
 */
@RunWith(RobolectricTestRunner::class)
class DoNotSellTest {

    @Before
    fun setUp() {
        newProcess()
    }

    @Test
    fun theDoNotSellChoiceIsStoredAndReachesTheArticlePage() {
        // Before any choice is made the page carries "1", personalised ads allowed.
        assertEquals("1", personalisedAdsOnArticlePage())

        // A new ConsentProvider is made for each call, so the result must come from the stored
        // preference, not from one instance.
        ConsentProvider().onCCPAConsentChanged(ConsentStatus.DO_NOT_SELL)
        assertEquals(ConsentStatus.DO_NOT_SELL, AppPreferences(app).sellDataConsent)
        assertTrue(ConsentProvider().isDoNotSell())
        assertEquals("0", personalisedAdsOnArticlePage())

        ConsentProvider().onCCPAConsentChanged(ConsentStatus.SELL)
        assertFalse(ConsentProvider().isDoNotSell())
        assertEquals("1", personalisedAdsOnArticlePage())
    }

    /**
     * loadArticle loads the page through loadDataWithBaseURL, which the shadow records; the regex
     * takes the quoted value after personalized:, and the !! fails the test when the page has no
     * such entry.
     */
    private fun personalisedAdsOnArticlePage(): String {
        val article = Article().apply {
            story = ArticleStory().apply {
                hed = "Leaders meet for climate talks in Geneva"
                advertInfo = AdvertInfo().apply { advertZone = "world" }
            }
        }
        val webView = WebView(app)
        ViewBindings.loadArticle(webView, article)
        val page = shadowOf(webView).lastLoadDataWithBaseURL.data
        return Regex("personalized: \"([^\"]*)\"").find(page)!!.groupValues[1]
    }
}
