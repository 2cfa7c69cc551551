/*
 * Runs the onboarding flow as a three-page ViewPager showing intro, editions and feeds fragments,
 * which an inner adapter builds and restores from saved state when the activity is recreated.
 * Fragments move between pages by calling nextPage and previousPage, and once any page other than
 * the first is selected, swiping is turned off. The adapter caches whichever fragment the pager
 * makes primary, and onBackPressed offers each back press to that fragment first. A page-load
 * analytics event is sent on every start.
 */
package com.dortevan.reuters.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import com.dortevan.reuters.cnjp.R
import com.dortevan.reuters.fragments.onboarding.OnboardingEditionsFragment
import com.dortevan.reuters.fragments.onboarding.OnboardingFeedsFragment
import com.dortevan.reuters.fragments.onboarding.OnboardingIntroFragment
import com.dortevan.reuters.framework.analytics.PageViewTracker
import com.dortevan.reuters.framework.analytics.ScreenAnalytics
import com.dortevan.reuters.navigation.FragmentPagerAdapterBase
import com.dortevan.reuters.util.ShareUtils
import com.dortevan.reuters.views.BackPressListener
import com.dortevan.reuters.views.navigation.NavigationItem
import kotlinx.android.synthetic.main.activity_onboarding.*

class OnboardingActivity : NightModeActivity(), ViewPager.OnPageChangeListener {

    private lateinit var adapter: OnboardingAdapter

    private fun getScreenAnalyticsProperties(): ScreenAnalytics {
        return ScreenAnalytics(
                "onboarding_home",
                "onboarding",
                "home")
    }

    private fun setupViewPager(savedState: Bundle?) {
        // With three pages, keeping two pages alive on each side means all three fragments stay
        // created while any one is shown.
        view_pager.offscreenPageLimit = 2
        view_pager.addOnPageChangeListener(this)
        adapter = OnboardingAdapter(supportFragmentManager)
        if (savedState != null)
            // Adapter state is restored from the activity bundle before the adapter is attached,
            // so it is in place when the pager first asks for pages.
            adapter.restoreState(savedState, null)
        view_pager.adapter = adapter
    }

    override fun getNavigationItem(): NavigationItem? {
        val navigationBar = NavigationItem()
        // The title is the class simple name without its suffix, here "Onboarding".
        navigationBar.title = OnboardingActivity::class.java.simpleName.removeSuffix("Activity")
        return navigationBar
    }

    override fun onPageSelected(position: Int) {
        // Nothing in this class turns swiping back on, so going back to page 0 through
        // previousPage leaves it disabled.
        if (position != 0) {
            view_pager.setSwipeable(false)
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageScrollStateChanged(state: Int) {
    }


    internal fun nextPage() {
        // The guard keeps the index within 0..count-1, so on the last page (index 2) the call does
        // nothing.
        if (view_pager.currentItem < adapter.count - 1) {
            view_pager.setCurrentItem(view_pager.currentItem + 1, true)
        }
    }

    internal fun previousPage() {
        if (view_pager.currentItem > 0) {
            view_pager.setCurrentItem(view_pager.currentItem - 1, true)
        }
    }

    override fun onBackPressed() {
        // Default handling runs only when the current fragment is not a BackPressListener or its
        // onBackPressed returns false. It also runs while currentFragment is still null.
        if (!(adapter.currentFragment is BackPressListener && (adapter.currentFragment as BackPressListener).onBackPressed())) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        setContentView(R.layout.activity_onboarding)
        setupViewPager(savedState)
    }

    override fun onStart() {
        super.onStart()
        PageViewTracker.trackPageView(PageViewTracker.PageViewType.PAGE_LOAD, getScreenAnalyticsProperties())
    }

    inner class OnboardingAdapter(fragmentManager: FragmentManager) : FragmentPagerAdapterBase(fragmentManager) {
        var currentFragment: Fragment? = null

        /**
         * Each fragment type maps to a fixed position so the pager can keep existing fragments
         * when the data set changes. Any other object yields POSITION_NONE, which makes the pager
         * drop it.
         */
        override fun getItemPosition(obj: Any): Int {
            return when {
                obj is OnboardingIntroFragment -> 0
                obj is OnboardingEditionsFragment -> 1
                obj is OnboardingFeedsFragment -> 2
                else -> POSITION_NONE
            }
        }

        override fun getCount(): Int {
            // This count must agree with getItem and getItemPosition. Raising it without adding a
            // getItem branch would give every extra position a feeds fragment.
            return 3
        }

        override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
            if (currentFragment != obj) {
                // The pager calls this whenever a page becomes primary. onBackPressed relies on
                // this cached reference.
                currentFragment = obj as Fragment
            }
            super.setPrimaryItem(container, position, obj)
        }

        override fun getItem(position: Int): Fragment {
            // Any position above 1 falls to the else branch and yields the feeds fragment.
            return when (position) {
                0 -> OnboardingIntroFragment()
                1 -> OnboardingEditionsFragment()
                else -> OnboardingFeedsFragment()
            }
        }
    }

    companion object {

        /**
         * Starts onboarding activity.
         * @param context Starting context (e.g. activity or application).
         * @param extras Passed extras.
         */
        fun start(context: Context, extras: Intent? = null) {
            val intent = Intent(context, OnboardingActivity::class.java)
            if (extras != null) {
                // Extras from the given intent are copied onto the launch intent. Without extras,
                // the activity starts with a bare intent.
                ShareUtils.copyExtras(extras, intent)
            }
            context.startActivity(intent)
        }
    }
}
