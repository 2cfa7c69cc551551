/*
 * Base view model for section headers: binds only the header's title into the layout and defaults
 * to the section header layout, while subclasses add bindings or swap the layout.
 */
package com.dortevan.reuters.viewmodel.headers

import androidx.databinding.ViewDataBinding
import com.dortevan.reuters.cnjp.R
import com.dortevan.reuters.models.headers.HeaderModel
import com.dortevan.reuters.viewmodel.TemplateModel

open class SectionHeaderViewModel<T: HeaderModel>(sectionHeader: T): TemplateModel<T>(sectionHeader) {

    override fun setDataBindingVariables(binding: ViewDataBinding?) {
        // Binding variable id of the header title
        binding?.setVariable(23, template.title)
    }

    override fun getDefaultLayout() = R.layout.template_section_header
}
