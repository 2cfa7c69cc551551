package com.dortevan.reuters.framework

import com.airbnb.epoxy.EpoxyModel
import com.dortevan.reuters.models.BasicStoryTemplate
import com.dortevan.reuters.models.BasicStoryTemplate2
import com.dortevan.reuters.models.StoryTemplate
import com.dortevan.reuters.models.Template
import com.dortevan.reuters.viewmodel.HeadlineBriefViewModel

/**
 * Picks the row model of a template for a view type: 0 for phones, 1 for a text-only feed on a
 * phone, 2 for tablets. A text-only feed shows stories without image in a layout whose binding
 * takes them: a headline brief (BasicStoryTemplate2 and its subclasses) in the headline-brief
 * layout, any other story as a BasicStoryTemplate in the basic layout; every other case gets the
 * template's own model.
 */
object ViewModelFactory {

    const val VIEW_TYPE_TEXT_ONLY = 1

    @JvmStatic
    fun createViewModel(template: Template, viewType: Int): EpoxyModel<*> {
        if (viewType == VIEW_TYPE_TEXT_ONLY && template is StoryTemplate) {
            if (template is BasicStoryTemplate2) return HeadlineBriefViewModel(template)
            return BasicStoryTemplate(template).also { it.nodeItem = template.nodeItem }.getViewModel(viewType)
        }
        return template.getMappedViewModel()
    }
}
