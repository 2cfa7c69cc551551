/*
 * Shows the watchlist search layout and records a page-load analytics event under the
 * watchlist_search names each time the screen starts. Callers open it through start, or take the
 * bare Intent from createIntent when they need to add flags or launch it themselves.
 */
package com.dortevan.reuters.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.dortevan.reuters.cnjp.R
import com.dortevan.reuters.framework.analytics.PageViewTracker
import com.dortevan.reuters.framework.analytics.ScreenAnalytics
import com.dortevan.reuters.views.navigation.NavigationItem

class WatchListSearchActivity : NightModeActivity()
{
  private val NAME = "Watchlist Search"

  private fun getScreenAnalyticsProperties(): ScreenAnalytics
  {
    return ScreenAnalytics(
        group = "tabbar_markets/watchlist_search",
        name = "watchlist_search",
        title = "watchlist_search"
    )
  }

  override fun getNavigationItem(): NavigationItem? = NavigationItem().apply {
      // Yields "WatchListSearch" as the navigation title.
      title = WatchListSearchActivity::class.java.simpleName.removeSuffix("Activity")
    }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_watchlist_search)
  }

  override fun onStart()
  {
    super.onStart()
    // Placed in onStart rather than onCreate, so a return to this screen from the background is
    // counted again.
    PageViewTracker.trackPageView(pageViewType = PageViewTracker.PageViewType.PAGE_LOAD,
        screenAnalytics = getScreenAnalyticsProperties())
  }

  companion object {

    fun createIntent(context: Context): Intent {
      return Intent(context, WatchListSearchActivity::class.java)
    }

    fun start(context: Context) {
      context.startActivity(createIntent(context))
    }
  }
}
