/*
 * Checks the edition filter on in-app messages: with the edition set and remote config fetched, a
 * resumed activity makes AppboyInAppMessageManager display only messages whose edition extra
 * matches or is missing. The message helper builds an IInAppMessage from just its text and extras.
 */
package com.dortevan.reuters.notifications

import com.appboy.Appboy
import com.dortevan.reuters.ContentServerRule
import com.appboy.models.IInAppMessage
import com.appboy.ui.inappmessage.AppboyInAppMessageManager
import com.dortevan.reuters.activities.SupportAndLegalActivity
import com.dortevan.reuters.framework.AppComponentHolder
import com.dortevan.reuters.util.AppPreferences
import org.junit.Rule
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * In-app messages reach the listener the app registers at start: on a resumed screen a message for
 * the current edition (or for none) is shown, one for another edition is dropped.
 */
@RunWith(RobolectricTestRunner::class)
class InAppMessageTest {
    @get:Rule
    val content = ContentServerRule()
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        Appboy.enableSdk(app)
    }

    @Test
    fun messagesForTheCurrentEditionAreShownOnTheResumedScreen() {
        AppPreferences(app).setEdition("us")
        // Blocking, so the remote config is in place before the screen starts.
        AppComponentHolder.getInstance(app).cacheProvider.fetchRemoteConfigBlocking()
        // setup() takes the activity through resume; the messages are added only after that.
        Robolectric.buildActivity(SupportAndLegalActivity::class.java).setup()
        val manager = AppboyInAppMessageManager.getInstance()
        // Messages already displayed are counted first, so only the three added here are compared.
        val before = manager.displayedMessages.size

        manager.addInAppMessage(message("Breaking: us", mapOf("edition" to "us")))
        manager.addInAppMessage(message("Breaking: cn", mapOf("edition" to "cn")))
        manager.addInAppMessage(message("For everyone", emptyMap()))

        assertEquals(listOf("Breaking: us", "For everyone"), manager.displayedMessages.drop(before).map { it.message })
    }

    /**
     * The edition goes in the extras under the key edition; an empty map stands for a message with
     * no edition.
     */
    private fun message(text: String, extras: Map<String, String>) = object : IInAppMessage {
        override fun getMessage(): String = text
        override fun getExtras(): Map<String, String> = extras
    }
}
