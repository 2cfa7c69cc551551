/*
 * Provides a settings screen with two resets, and each one is confirmed through a
 * ResetAppDialogFragment before doOnPositiveClick runs it. The feeds-only reset clears the
 * onboarding-completed preference and part of the cache. The full reset clears consent data and
 * the whole cache. Both show an overlay while the cache work runs asynchronously, and on success
 * they relaunch the app from its launcher entry in a fresh task and close this one. Injection in
 * onCreate must come before any click, because onClick reads the configuration provider.
 */
package com.dortevan.reuters.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.dortevan.reuters.cnjp.R
import com.dortevan.reuters.cmp.ConsentViewModel
import com.dortevan.reuters.framework.AppComponentHolder
import com.dortevan.reuters.framework.analytics.PageViewTracker
import com.dortevan.reuters.framework.analytics.ScreenAnalytics
import com.dortevan.reuters.fragments.ResetAppDialogFragment
import com.dortevan.reuters.providers.ConfigurationProvider
import com.dortevan.reuters.providers.WatchedRicManager
import com.dortevan.reuters.util.AppPreferences
import com.dortevan.reuters.util.CacheCleaner
import com.dortevan.reuters.views.navigation.NavigationItem
import io.reactivex.CompletableObserver
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import kotlinx.android.synthetic.main.reset_app.*

class ResetAppActivity : NightModeActivity(), View.OnClickListener {

    @Inject lateinit var provider: ConfigurationProvider
    @Inject lateinit var watchListProvider: WatchedRicManager

    override fun getNavigationItem(): NavigationItem? {
        val navigationBar = NavigationItem()
        navigationBar.title = ResetAppActivity::class.java.simpleName.removeSuffix("Activity")
        return navigationBar
    }

    // true runs the full reset and false runs only the feeds reset. Both paths end in
    // reloadActivity on success.
    fun doOnPositiveClick(isAllSettings: Boolean) {
        if (isAllSettings) {
            resetAndRestart()
        } else {
            resetAllFeeds()
        }
    }

    fun getScreenAnalyticsProperties(): ScreenAnalytics {
        return ScreenAnalytics(
                "tabbar_profile/settings_reset_app",
                "settings_reset_app",
                "settings_reset_app")
    }

    override fun onClick(view: View?) {
        // view is nullable, so a null view or any other id falls through without action.
        when (view?.id) {
            R.id.reset_feeds -> {
                // Only the feeds dialog receives a number, the current count of visible feed
                // items. The reset-all dialog gets none.
                val fragment = ResetAppDialogFragment.newInstance(R.string.profile_support_reset_reset_feed, R.string.profile_support_reset_reset_feed_alert, false, provider.getVisibleFeedItems().size)
                // Both dialogs are shown under the same "dialog" tag.
                fragment.show(supportFragmentManager!!, "dialog")
            }
            R.id.reset_all_my_settings -> {
                val fragment = ResetAppDialogFragment.newInstance(R.string.profile_support_reset_reset_all, R.string.profile_support_reset_confirm, true)
                fragment.show(supportFragmentManager!!, "dialog")
            }
        }
    }

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        val app = AppComponentHolder.getInstance(this)
        // Injection fills provider and watchListProvider, so it must run before setContentView
        // makes the buttons clickable.
        app.inject(this)

        setContentView(R.layout.reset_app)
        setSupportActionBar(toolbar)

        val actionbar = supportActionBar
        actionbar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onStart() {
        super.onStart()
        PageViewTracker.trackPageView(PageViewTracker.PageViewType.PAGE_LOAD, getScreenAnalyticsProperties())
    }

    private fun resetAllFeeds() {
        showProgressbar(true)
        // The preference is written synchronously, so it is already false even if the partial
        // clear fails later.
        AppPreferences.putBoolean(this, R.string.pref_key_onboarding_completed, false)
        CacheCleaner.clearPartialAsync(this, object : CompletableObserver {
            override fun onSubscribe(d: Disposable) {
            }

            override fun onComplete() {
                showProgressbar(false)
                reloadActivity()
            }

            // On failure only the overlay is hidden: the activity stays open, and the preference
            // change above is kept.
            override fun onError(e: Throwable) {
                showProgressbar(false)
            }
        })
    }

    private fun resetAndRestart() {
        showProgressbar(true)
        // The ViewModel is scoped to this activity. Consent data is reset before the cache clear
        // starts and is not restored if the clear fails.
        val viewModel = ViewModelProvider(this).get(ConsentViewModel::class.java)
        viewModel.resetConsentData()

        CacheCleaner.clearAllAsync(this, object : CompletableObserver {
            override fun onSubscribe(d: Disposable) {
            }

            override fun onComplete() {
                showProgressbar(false)
                reloadActivity()
            }

            override fun onError(e: Throwable) {
                showProgressbar(false)
            }
        })
    }

    private fun showProgressbar(show: Boolean) {
        overlay.visibility = if (show) View.VISIBLE else View.GONE
    }

    private fun startOnboarding() {
        startActivity(Intent(this, OnboardingActivity::class.java))
        finishAffinity()
    }

    private fun reloadActivity() {
        // getLaunchIntentForPackage returns null when the package has no launcher activity, which
        // is why the flag calls use safe calls.
        val intent = packageManager.getLaunchIntentForPackage(packageName)
        intent?.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // NEW_TASK together with CLEAR_TASK starts the launcher activity in an emptied task, and
        // finishAffinity then closes the activities of this task.
        intent?.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
        finishAffinity()
    }
}
