/*
 * Story model for the headline brief layout; on click it records a content analytics event with
 * the recirculation placement, the story's hed and usn and the wire item's wireId and wireName,
 * then passes the click to the base story model.
 */
package com.dortevan.reuters.viewmodel

import android.view.View
import com.dortevan.reuters.cnjp.R
import com.dortevan.reuters.framework.analytics.AnalyticsEvents
import com.dortevan.reuters.framework.analytics.AnalyticsTracker
import com.dortevan.reuters.models.BasicStoryTemplate2

open class HeadlineBriefViewModel<T: BasicStoryTemplate2>(template: T) : StoryViewModel2<T>(template) {

    override fun onClick(view: View) {
        AnalyticsEvents.trackContentEvent(AnalyticsTracker.recirculationPlacement,
                template.story?.hed, template.story?.usn, template.wireItem?.wireId,
                template.wireItem.wireName)
        super.onClick(view)
    }

    override fun getDefaultLayout(): Int {
        return R.layout.template_headline_brief
    }
}
