/*
 * Loads the US configuration and records edition selections through an EditionListener. It then
 * switches to the second edition and checks the visible feeds, the stored preference, and that a
 * new ConfigurationProvider can start from the copy left on disk. The listener is registered
 * before the switch so that the later, asynchronous selection can be awaited through it.
 */
package com.dortevan.reuters.providers

import com.dortevan.reuters.ContentServerRule
import com.dortevan.reuters.models.configuration.Edition
import com.dortevan.reuters.UiDriver.app
import com.dortevan.reuters.providers.DataLayerTestSupport.loadConfiguration
import com.dortevan.reuters.UiDriver.waitUntil
import com.dortevan.reuters.util.AppPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The configuration from the stand-in: its editions, and switching edition changes the feeds. */
@RunWith(RobolectricTestRunner::class)
class ConfigurationProviderTest {
    @get:Rule val content = ContentServerRule()

    @Test
    fun configurationListsEditionsAndSwitchingEditionChangesTheFeeds() {
        val provider = loadConfiguration("us")
        val selected = mutableListOf<String?>()
        provider.addListener(object : EditionListener {
            override fun onEditionSelected(edition: Edition) { selected.add(edition.keyword) }
            override fun onReset() {}
        })

        assertEquals(listOf("us", "cn"), provider.editions.map { it.keyword })
        assertEquals(listOf("Home", "World", "Business", "Saved"), provider.getVisibleFeedItems().map { it.name })

        // switchEdition answers true at once, but the listener is called later, so the test waits
        // for it before reading the provider's state.
        assertTrue(provider.switchEdition("cn"))
        waitUntil { selected.contains("cn") }

        assertEquals("cn", provider.edition?.keyword)
        assertEquals(listOf("Home", "China", "Business", "Saved"), provider.getVisibleFeedItems().map { it.name })
        // The switch also persists the keyword in AppPreferences, replacing the "us" that
        // loadConfiguration wrote.
        assertEquals("cn", AppPreferences(app).getEdition())
        // The downloaded document was cached on disk: a fresh provider starts from it.
        val fresh = ConfigurationProvider(app)
        assertTrue(fresh.initFromLocal())
        assertEquals("cn", fresh.edition?.keyword)
    }
}
