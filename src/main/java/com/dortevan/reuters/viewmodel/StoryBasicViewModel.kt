/*
 * Shows a basic story in its own layout; tap handling and navigation tracking come from
 * StoryViewModel2.
 */
package com.dortevan.reuters.viewmodel

import com.dortevan.reuters.cnjp.R
import com.dortevan.reuters.models.BasicStoryTemplate

class StoryBasicViewModel(wireItem: BasicStoryTemplate) : StoryViewModel2<BasicStoryTemplate>(wireItem) {
    override fun getDefaultLayout(): Int {
        return R.layout.template_story_basic
    }
}
