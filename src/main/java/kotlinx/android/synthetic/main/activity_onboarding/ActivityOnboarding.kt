package kotlinx.android.synthetic.main.activity_onboarding

// The view accessors Kotlin Android Extensions generated for this layout.

import android.app.Activity
import com.dortevan.reuters.cnjp.R
import com.dortevan.reuters.navigation.NonSwipeableViewPager

val Activity.view_pager: NonSwipeableViewPager get() = findViewById<NonSwipeableViewPager>(R.id.view_pager)!!
