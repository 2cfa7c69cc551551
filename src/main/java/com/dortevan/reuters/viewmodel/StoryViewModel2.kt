/*
 * Base for story rows whose tap first reports a feed-to-article navigation and then runs the
 * parent click handling.
 */
package com.dortevan.reuters.viewmodel

import android.view.View
import com.dortevan.reuters.framework.analytics.NavigateAnalytics
import com.dortevan.reuters.framework.analytics.PageViewTracker
import com.dortevan.reuters.framework.analytics.ScreenType
import com.dortevan.reuters.models.StoryTemplate

abstract class StoryViewModel2<T : StoryTemplate>(template: T) : TemplateModel<T>(template) {

    override fun onClick(view: View) {
        // Reuses the node item's analytics when present, so its other fields carry over; otherwise
        // it starts from an empty object.
        val navigationAnalytics = template.nodeItem?.getNavigationAnalytics()
            ?:NavigateAnalytics()
        navigationAnalytics.fromContentType = ScreenType.FEED    // Tracking last screen
        navigationAnalytics.toContentType = ScreenType.ARTICLE
        navigationAnalytics.fromItemId = template.cid
        // The article id is the API path text after "/news:", so "x/news:abc" gives "abc";
        // substringAfter returns the whole path when the marker is missing, and the id is null
        // only when there is no action.
        navigationAnalytics.toItemId = template.templateAction?.apiPath?.substringAfter("/news:")

        //New feed session ID will be generated here
        navigationAnalytics.toFeedSessionId = "${System.currentTimeMillis()}_${navigationAnalytics.randomToken()}"

        PageViewTracker.trackNavigate(navigationAnalytics)

        super.onClick(view)
    }
}
