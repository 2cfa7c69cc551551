/*
 * Header rendered by a StoryFeedHeaderViewModel; open so ExtendedHeader can return a different
 * view model.
 */
package com.dortevan.reuters.models.headers

import com.airbnb.epoxy.DataBindingEpoxyModel
import com.dortevan.reuters.viewmodel.headers.StoryFeedHeaderViewModel

open class GenericHeader : HeaderModel() {
    override fun getViewModel(position: Int): DataBindingEpoxyModel {
        return StoryFeedHeaderViewModel(this)
    }
}
