/*
 * Variant of GenericHeader that renders as a SectionFeedHeaderViewModel; the position argument is
 * ignored.
 */
package com.dortevan.reuters.models.headers

import com.airbnb.epoxy.DataBindingEpoxyModel
import com.dortevan.reuters.viewmodel.headers.SectionFeedHeaderViewModel

class ExtendedHeader : GenericHeader() {
    override fun getViewModel(position: Int): DataBindingEpoxyModel {
        return SectionFeedHeaderViewModel(this)
    }
}
