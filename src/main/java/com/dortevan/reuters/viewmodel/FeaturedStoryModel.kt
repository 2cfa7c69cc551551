/*
 * Base Epoxy model for a featured home story. It binds the story and a click listener into a
 * data-binding layout. On click it fills in a navigation analytics record from feed to article,
 * sends it to PageViewTracker, and then opens the story through ContentNavigator.
 */
package com.dortevan.reuters.viewmodel

import android.view.View
import androidx.annotation.CallSuper
import androidx.databinding.ViewDataBinding
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.dortevan.reuters.BR
import com.dortevan.reuters.framework.ContentNavigator
import com.dortevan.reuters.framework.analytics.NavigateAnalytics
import com.dortevan.reuters.framework.analytics.PageViewTracker
import com.dortevan.reuters.framework.analytics.ScreenType
import com.dortevan.reuters.models.FeaturedHomeStoryTemplate

abstract class FeaturedStoryModel(val story: FeaturedHomeStoryTemplate) : DataBindingEpoxyModel(), View.OnClickListener {
    /**
     * Defaults to this model; a subclass can replace it before binding to change the listener the
     * layout receives.
     */
    protected var clickListener: View.OnClickListener = this

    override fun setDataBindingVariables(binding: ViewDataBinding?) {
        binding?.setVariable(BR.story, story)
        binding?.setVariable(BR.clickListener, clickListener)
    }

    @CallSuper
    override fun onClick(v: View?) {
        v ?: return
        // Falls back to a new NavigateAnalytics when the story has no node item or no analytics.
        val analytics = story.nodeItem?.navigationAnalytics ?: NavigateAnalytics()
        analytics.fromContentType = ScreenType.FEED
        analytics.toContentType = ScreenType.ARTICLE
        analytics.fromItemId = story.cid
        // "/news:123" gives "123"; a path without "/news:" is kept whole, and a null path gives
        // null.
        analytics.toItemId = story.templateAction?.apiPath?.substringAfter("/news:")
        // Current time in milliseconds, an underscore, then the random token.
        analytics.toFeedSessionId = "${System.currentTimeMillis()}_${analytics.randomToken()}"
        PageViewTracker.trackNavigate(analytics)

        // Overrides must call super, or both tracking and navigation are lost.
        ContentNavigator().openTemplate(v.context, story)
    }
}
