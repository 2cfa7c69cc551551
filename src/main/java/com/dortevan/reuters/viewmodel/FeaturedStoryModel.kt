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
    protected var clickListener: View.OnClickListener = this

    override fun setDataBindingVariables(binding: ViewDataBinding?) {
        binding?.setVariable(BR.story, story)
        binding?.setVariable(BR.clickListener, clickListener)
    }

    @CallSuper
    override fun onClick(v: View?) {
        v ?: return
        val analytics = story.nodeItem?.navigationAnalytics ?: NavigateAnalytics()
        analytics.sourceScreen = ScreenType.FEED
        analytics.targetScreen = ScreenType.ARTICLE
        analytics.contentId = story.cid
        analytics.contentPath = story.templateAction?.uri?.substringAfter("/news:")
        analytics.eventId = "${System.currentTimeMillis()}_${analytics.sessionId}"
        PageViewTracker.track(analytics)

        ContentNavigator().openTemplate(v.context, story)
    }
}
