package com.dortevan.reuters.search

import android.view.View
import android.view.ViewGroup
import android.widget.ViewSwitcher
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowViewAnimator

/**
 * Robolectric's ViewAnimator shadow keeps the shown child in its own field, so the real
 * ViewSwitcher.getNextView (which reads the framework's field) always answers the second child.
 * This answers the other child than the one shown, as the framework does on a device.
 */
@Implements(ViewSwitcher::class)
class ShadowTwoChildViewSwitcher : ShadowViewAnimator() {
    @Implementation
    protected fun getNextView(): View? = (realView as ViewGroup).getChildAt(if (getDisplayedChild() == 0) 1 else 0)
}
