/*
 * Title template whose view model is a new TimeUpdateHeaderModel that is given neither the
 * template nor its title.
 */
package com.dortevan.reuters.models

import com.dortevan.reuters.viewmodel.TimeUpdateHeaderModel

class TitleTemplate2: Template(){

    var title: String = ""

    override fun getViewModel(viewType: Int): TimeUpdateHeaderModel {
        return TimeUpdateHeaderModel()
    }

}
