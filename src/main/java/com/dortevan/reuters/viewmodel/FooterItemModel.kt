/*
 * Binds a titled template to the footer layout; a tap opens the template action's url in the web
 * view screen.
 */
package com.dortevan.reuters.viewmodel

import android.view.View
import com.dortevan.reuters.activities.WebViewActivity
import com.dortevan.reuters.cnjp.R
import com.dortevan.reuters.models.TitledTemplate

class FooterItemModel(template: TitledTemplate): TemplateModel<TitledTemplate>(template) {

    override fun getDefaultLayout(): Int = R.layout.template_footer

    override fun onClick(view: View) {
        // A null action or url makes the tap do nothing.
        template.templateAction?.url?.let { WebViewActivity.open(view.context, it) }
    }
}
