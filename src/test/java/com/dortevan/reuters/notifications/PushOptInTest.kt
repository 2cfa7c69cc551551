/*
 * Tests the push opt-in dialog through both of its buttons, checking the AvailabilityState saved
 * in AppPreferences afterwards. Both tests share optInDialogOnFirstScroll, which opens the world
 * channel, waits for its last headline, scrolls once and returns the dialog that came up.
 */
package com.dortevan.reuters.notifications

import android.content.DialogInterface
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.dortevan.reuters.UiDriver.openWorldChannel
import com.dortevan.reuters.UiDriver.app
import com.dortevan.reuters.UiDriver.findText
import com.dortevan.reuters.UiDriver.headlines
import com.dortevan.reuters.ContentServerRule
import com.dortevan.reuters.UiDriver.waitUntil
import com.dortevan.reuters.cnjp.R
import com.dortevan.reuters.data.AvailabilityState
import com.dortevan.reuters.util.AppPreferences
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The push opt-in: while the push setting is still unknown, the first scroll down a channel asks
 * (PushNotificationDialog); OK turns push on, Cancel turns it off.
 */
@RunWith(RobolectricTestRunner::class)
class PushOptInTest {
    @get:Rule
    val content = ContentServerRule()

    @Test
    fun acceptingTheOptInTurnsPushOn() {
        optInDialogOnFirstScroll().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The button's effects run on the main looper; idling it lets the setting be saved before
        // it is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(AvailabilityState.ENABLED, AppPreferences(app).pushEnabled)
    }

    @Test
    fun decliningTheOptInTurnsPushOff() {
        optInDialogOnFirstScroll().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(AvailabilityState.DISABLED, AppPreferences(app).pushEnabled)
    }

    /** A channel with its stories, scrolled down once: the dialog it shows. */
    private fun optInDialogOnFirstScroll(): AlertDialog {
        // The dialog is only expected while the setting is UNKNOWN, so that starting state is
        // checked first.
        assertEquals(AvailabilityState.UNKNOWN, AppPreferences(app).pushEnabled)
        val channel = openWorldChannel()
        // Waiting for the last headline means the whole list has been bound before the scroll.
        waitUntil { findText(channel, headlines("us/world").last()) != null }

        // The dialog comes from the scroll, not from opening the channel; the idle below lets it
        // show.
        channel.findViewById<RecyclerView>(R.id.recyclerview)!!.scrollBy(0, 100)
        shadowOf(Looper.getMainLooper()).idle()
        // getLatestDialog gives the most recent dialog; the message check confirms it is the
        // opt-in dialog and not another one.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(channel.getString(R.string.push_notification_message),
            dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        return dialog
    }
}
