/*
 * Clickable header view model for story feeds. A click goes to a navigator that opens the wrapped
 * header. Binding fills in three variables: a config parameter that has a feed icon name, the
 * title, and the view model itself, so the layout can reach onClick. The default layout is the
 * story-feed header.
 */
package com.dortevan.reuters.viewmodel.headers

import android.view.View
import androidx.databinding.ViewDataBinding
import com.dortevan.reuters.cnjp.R
import com.dortevan.reuters.framework.ContentNavigator
import com.dortevan.reuters.models.headers.GenericHeader

open class StoryFeedHeaderViewModel<T: GenericHeader>(sectionHeader: T): SectionHeaderViewModel<T>(sectionHeader) {

    private val clickHandler = ContentNavigator()

    override fun onClick(view: View) {
        clickHandler.openHeader(view.context, template)
    }

    override fun setDataBindingVariables(binding: ViewDataBinding?) {
        super.setDataBindingVariables(binding)
        // Binding variable ids: 8 = config params, 23 = title, 5 = view model
        template.configParams.forEach {
            // Each config param with a non-null feed icon name overwrites variable 8, so the
            // layout sees the last one in the list; if none has one, variable 8 is not set.
            if (it.getFeedIconName() != null) {
                binding?.setVariable(8, it)
            }
        }
        binding?.setVariable(23, template.title)
        binding?.setVariable(5, this)
    }

    override fun getDefaultLayout() = R.layout.template_story_feed_header
}
