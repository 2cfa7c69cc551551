/*
 * Keeps all the more-feeds feed behaviour but inflates the full feed layout instead of the brief
 * one.
 */
package com.dortevan.reuters.viewmodel

import com.dortevan.reuters.cnjp.R
import com.dortevan.reuters.models.Feed

class FeedViewModel(feed: Feed) : MoreFeedsViewModel(feed) {

    override fun getDefaultLayout(): Int {
        return R.layout.template_feed
    }
}
