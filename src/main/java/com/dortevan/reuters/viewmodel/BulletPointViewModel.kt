/*
 * Shows a description template as a bullet point, adding only its layout to the shared template
 * behavior.
 */
package com.dortevan.reuters.viewmodel

import com.dortevan.reuters.cnjp.R
import com.dortevan.reuters.models.DescriptionTemplate

class BulletPointViewModel(template: DescriptionTemplate) : TemplateModel<DescriptionTemplate>(template) {

    override fun getDefaultLayout() = R.layout.template_bullet_point
}
