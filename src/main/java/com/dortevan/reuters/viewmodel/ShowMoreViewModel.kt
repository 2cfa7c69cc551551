/*
 * Shows a "show more" row for a title template; a tap opens the channel at its action's API path
 * with its id and subtitle, and does nothing when the template has no action.
 */
package com.dortevan.reuters.viewmodel

import android.view.View
import com.dortevan.reuters.cnjp.R
import com.dortevan.reuters.framework.ContentNavigator
import com.dortevan.reuters.models.TitleTemplate

class ShowMoreViewModel(showMore: TitleTemplate) : TemplateModel<TitleTemplate>(showMore) {

    override fun getDefaultLayout() = R.layout.show_more

    override fun onClick(view: View) {
        template.templateAction?.also {
            ContentNavigator().openChannel(view.context, template.cid, it.apiPath, template.subtitle)
        }
    }
}
