/*
 * Profile tab showing summaries of the chosen feeds and markets, with two cards that open the
 * matching settings pages, and a page-load analytics event on start. It registers with
 * ConfigurationProvider in onViewCreated and unregisters in onDestroyView; between those, onReset
 * refreshes both summaries. A hidden developer panel sits in a ViewStub: once the preference flag
 * is set it is inflated straight away, otherwise the inner click listener counts toolbar taps and
 * sets the flag after five quick ones. Phones are held in portrait, tablets left free, on first
 * creation and each time the fragment is shown again.
 */
package com.dortevan.reuters.fragments

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.dortevan.reuters.App
import com.dortevan.reuters.activities.HomePageActivity
import com.dortevan.reuters.activities.SettingsActivity
import com.dortevan.reuters.cnjp.R
import com.dortevan.reuters.framework.AppComponentHolder
import com.dortevan.reuters.framework.analytics.PageViewTracker
import com.dortevan.reuters.framework.analytics.ScreenAnalytics
import com.dortevan.reuters.models.configuration.Edition
import com.dortevan.reuters.providers.ConfigurationProvider
import com.dortevan.reuters.providers.EditionListener
import com.dortevan.reuters.util.AppPreferences
import com.dortevan.reuters.util.DeviceUtils
import com.dortevan.reuters.views.MoreItemsTextView
import java.util.Locale
import javax.inject.Inject

class MyReutersFragment : Fragment(), EditionListener {

    /**
     * Both injected fields are filled in onCreate and must not be read before it.
     */
    @Inject lateinit var provider: ConfigurationProvider

    @Inject lateinit var prefManager: AppPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppComponentHolder.getInstance(context).inject(this)
        // Only on a fresh creation; after recreation from saved state the orientation is not
        // requested again here.
        if (savedInstanceState == null) {
            updateOrientation()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_my_reuters, null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        provider.removeListener(this)
    }

    override fun onEditionSelected(edition: Edition) {
        // not used here
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Hide and show transactions do not recreate the fragment, so the orientation is reapplied
        // whenever it becomes visible.
        if (hidden.not()) {
            updateOrientation()
        }
    }

    override fun onStart() {
        super.onStart()
        // Null when the host is not HomePageActivity or has no navigation item; then no page view
        // is sent.
        buildProfileAnalytics()?.also {
            PageViewTracker.trackPageView(PageViewTracker.PageViewType.PAGE_LOAD, it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Paired with removeListener in onDestroyView, so onReset is only delivered while a view
        // exists.
        provider.addListener(this)

        // With the flag already set the panel appears at once and the toolbar gets no tap counter.
        if (prefManager.isDevOptionsEnabled) {
            requireView().findViewById<ViewStub>(R.id.view_stub)!!.inflate()
        } else {
            val toolbarMyReuters = requireView().findViewById<Toolbar>(R.id.toolbar)
            toolbarMyReuters?.setOnClickListener(DeveloperOptionsClickListener())
        }
        val toolbarMyReuters = requireView().findViewById<Toolbar>(R.id.toolbar)
        toolbarMyReuters!!.setTitle(getString(R.string.profile_my_reuters))
        val moreItemsTextFeeds = requireView().findViewById<MoreItemsTextView>(R.id.setting_feed_items)
        moreItemsTextFeeds!!.text = provider.getFeedNamesText()
        val moreItemsTextMarkets = requireView().findViewById<MoreItemsTextView>(R.id.setting_market_items)
        moreItemsTextMarkets!!.text = provider.getMarketNamesText()
        // Each card opens SettingsActivity on the page named by its tag; a tap arriving once the
        // fragment has no context is ignored.
        requireView().findViewById<FrameLayout>(R.id.card_feed)!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                context?.also { SettingsActivity.start(it, SettingsActivity.myFeedsTag) }
            }
        })
        requireView().findViewById<FrameLayout>(R.id.card_markets)!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                context?.also { SettingsActivity.start(it, SettingsActivity.myMarketsTag) }
            }
        })
    }

    /**
     * Uses the nullable view, as the provider may call this when no view is present, in which case
     * nothing is updated.
     */
    override fun onReset() {
        val moreItemsTextFeeds = view?.findViewById<MoreItemsTextView>(R.id.setting_feed_items)
        if (moreItemsTextFeeds != null) {
            moreItemsTextFeeds.text = provider.getFeedNamesText()
        }
        val moreItemsTextMarkets = view?.findViewById<MoreItemsTextView>(R.id.setting_market_items)
        if (moreItemsTextMarkets != null) {
            moreItemsTextMarkets.text = provider.getMarketNamesText()
        }
    }

    /**
     * Example: a navigation item titled "Profile" gives the screen name "tabbar_profile", section
     * "profile" and type "profile"; titles are lowercased in the default locale.
     */
    private fun buildProfileAnalytics(): ScreenAnalytics? {
        if (activity != null && activity is HomePageActivity) {
            if ((activity as HomePageActivity?)!!.getNavigationItem() == null) {
                return null
            }
            return ScreenAnalytics(
                "tabbar_" + (activity as HomePageActivity?)!!.getNavigationItem()?.title?.lowercase(Locale.getDefault()),
                (activity as HomePageActivity?)!!.getNavigationItem()?.title?.lowercase(Locale.getDefault()),
                "profile"
            )
        }
        return null
    }

    private fun inflateViewStub() {
        // The flag is stored before inflating, so later view creations take the direct path in
        // onViewCreated.
        prefManager.enableDevOptions()
        requireView().findViewById<ViewStub>(R.id.view_stub)!!.inflate()
    }

    private fun updateOrientation() {
        if (DeviceUtils.isTablet(requireContext())) {
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        } else {
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    /**
     * Counts toolbar taps towards enabling developer options; its count, toast and handler live as
     * long as this listener instance.
     */
    inner class DeveloperOptionsClickListener : View.OnClickListener {

        /**
         * Bound to the looper of the thread that creates the listener, the main thread here, so
         * the reset runs there.
         */
        private val handler = Handler()

        private var tapCount = 0

        /**
         * Kept so each new message cancels the previous toast instead of queueing behind it.
         */
        private var toast: Toast? = null

        private val enabledMessage = "Developer options is now enabled"

        private val stepMessageFormat = "You are now %d step(s) away to enable Developer options"

        private val requiredTaps = 5

        private val resetDelayMs = 1500L

        private fun showToast(message: String) {
            toast?.cancel()
            toast = Toast.makeText(App.getInstance(), message, Toast.LENGTH_SHORT).also {
                it.show()
            }
        }

        override fun onClick(v: View) {
            // Example: the first tap shows "4 step(s) away", the fourth "1 step(s) away", and the
            // fifth enables the panel.
            tapCount++

            when {
                tapCount == requiredTaps -> {
                    // Removing the listener stops further taps, since a ViewStub can be inflated
                    // only once.
                    v.setOnClickListener(null)
                    inflateViewStub()
                    showToast(enabledMessage)
                    toast = null
                    // Returning here skips scheduling a reset, so nothing clears the state
                    // afterwards.
                    return
                }
                tapCount < requiredTaps -> {
                    val remainingSteps = requiredTaps - tapCount
                    showToast(String.format(stepMessageFormat, remainingSteps))
                }
            }

            // Taps that come too far apart start the count over
            handler.removeCallbacksAndMessages(null)
            // Each tap cancels the pending reset and schedules a new one, so the count survives
            // only while taps come less than 1.5 seconds apart.
            handler.postDelayed({
                tapCount = 0
                toast = null
            }, resetDelayMs)
        }
    }
}
