/*
 * Holds a JSON "description" string and always renders it as a BulletPointViewModel built from
 * itself, whatever view type is requested.
 */
package com.dortevan.reuters.models

import com.airbnb.epoxy.DataBindingEpoxyModel
import com.fasterxml.jackson.annotation.JsonProperty
import com.dortevan.reuters.viewmodel.BulletPointViewModel

class DescriptionTemplate : Template() {

    @JsonProperty("description")
    var description: String? = null

    override fun getViewModel(type: Int): DataBindingEpoxyModel {
        return BulletPointViewModel(this)
    }
}
