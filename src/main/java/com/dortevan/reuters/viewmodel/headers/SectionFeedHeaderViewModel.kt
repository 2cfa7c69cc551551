/*
 * Story-feed header view model that keeps its parent's click navigation and data binding but
 * inflates the section-feed header layout.
 */
package com.dortevan.reuters.viewmodel.headers

import com.dortevan.reuters.cnjp.R
import com.dortevan.reuters.models.headers.ExtendedHeader

class SectionFeedHeaderViewModel(sectionFeedHeader: ExtendedHeader) :
        StoryFeedHeaderViewModel<ExtendedHeader>(sectionFeedHeader) {

    override fun getDefaultLayout(): Int {
        return R.layout.template_section_feed_header
    }
}
