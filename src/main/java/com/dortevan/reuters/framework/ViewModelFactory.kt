package com.dortevan.reuters.framework

import com.airbnb.epoxy.EpoxyModel
import com.dortevan.reuters.cnjp.R
import com.dortevan.reuters.models.StoryTemplate
import com.dortevan.reuters.models.Template
import com.dortevan.reuters.viewmodel.StoryViewModel2

/**
 * Picks the row model of a template for a view type: 0 for phones, 1 for a text-only feed on a
 * phone, 2 for tablets. A text-only feed shows stories in the basic layout without image; every
 * other case gets the template's own model.
 */
object ViewModelFactory {

    const val VIEW_TYPE_TEXT_ONLY = 1

    @JvmStatic
    fun createViewModel(template: Template, viewType: Int): EpoxyModel<*> {
        if (viewType == VIEW_TYPE_TEXT_ONLY && template is StoryTemplate) {
            return object : StoryViewModel2<StoryTemplate>(template) {
                override fun getDefaultLayout(): Int = R.layout.template_story_basic
            }
        }
        return template.getMappedViewModel()
    }
}
