package com.dortevan.reuters.models.ad

import com.airbnb.epoxy.EpoxyModel
import com.fasterxml.jackson.annotation.JsonProperty
import com.dortevan.reuters.models.Template
import com.dortevan.reuters.viewmodel.AdModelFreestar

/**
 * An ad slot in a feed, with the ad zone it shows.
 */
class AdBasic : Template() {
    @JsonProperty("advert_info")
    var advertInfo: AdvertInfo? = null

    override fun getViewModel(viewType: Int): EpoxyModel<*> {
        return AdModelFreestar()
    }
}
