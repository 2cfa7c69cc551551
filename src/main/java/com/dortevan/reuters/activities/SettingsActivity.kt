/*
 * Hosts a ProfileFragment for settings screens and passes it the type string that callers supply
 * through createIntent or start. onCreate reads that type from the launch intent under
 * typeExtraKey. Only on a fresh launch does it forward the type in the fragment's arguments under
 * the same key. onStart logs a page-load view each time the screen becomes visible.
 */
package com.dortevan.reuters.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.quadator.connatixplayersdk.R
import com.dortevan.reuters.fragments.ProfileFragment
import com.dortevan.reuters.framework.analytics.PageViewTracker
import com.dortevan.reuters.framework.analytics.ScreenAnalytics
import com.dortevan.reuters.views.navigation.NavigationItem

class SettingsActivity : NightModeActivity() {

  private var profileFragment: ProfileFragment? = null

  override fun getNavigationItem(): NavigationItem? = NavigationItem().apply {
      // Strips the suffix from the simple class name, so "SettingsActivity" becomes "Settings".
      title = SettingsActivity::class.java.simpleName.removeSuffix("Activity")
    }

  fun getScreenAnalyticsProperties(): ScreenAnalytics {

    return ScreenAnalytics(
        group = "tabbar_profile/settings_profile",
        name = "settings_profile",
        title = "settings_profile"
    )
  }

  private fun loadTheFragment(type: String?) {
    val bundle = Bundle()
    // A null type is still stored, so the fragment always receives the key, possibly with a null
    // value.
    bundle.putString(typeExtraKey, type)

    val fragment = ProfileFragment().apply {
      arguments = bundle
    }

    supportFragmentManager.beginTransaction()
        .add(R.id.container, fragment, ProfileFragment.tag)
        .commit()

    profileFragment = fragment
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(com.dortevan.reuters.cnjp.R.layout.activity_settings)

    val type = intent.getStringExtra(typeExtraKey)

    // After recreation the fragment manager restores the fragment it already holds, so adding
    // another here would stack a duplicate in R.id.container.
    if (savedInstanceState == null) {
      loadTheFragment(type)
    }

  }

  override fun onStart() {
    super.onStart()
    // This runs on every start, including returns from the background, not only on first creation.
    PageViewTracker.trackPageView(PageViewTracker.PageViewType.PAGE_LOAD, getScreenAnalyticsProperties())
  }

  companion object {

    val myFeedsTag: String = "settings_myfeeds"
    val myMarketsTag: String = "settings_mymarkets"
    val typeExtraKey: String = "Type"

    fun createIntent(context: Context, type: String): Intent {
      val i = Intent(context, SettingsActivity::class.java)
      i.putExtra(typeExtraKey, type)
      return i
    }

    fun start(context: Context, type: String) {
      context.startActivity(createIntent(context, type))
    }
  }
}
