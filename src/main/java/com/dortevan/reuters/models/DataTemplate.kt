/*
 * Template with no fields of its own that always renders as a separator model, whatever the
 * position.
 */
package com.dortevan.reuters.models

import com.airbnb.epoxy.EpoxyModel
import com.dortevan.reuters.viewmodel.SeparatorModel

class DataTemplate() : Template() {

    override fun getViewModel(position: Int): EpoxyModel<*> {
        return SeparatorModel(this)
    }
}
