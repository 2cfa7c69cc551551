/*
 * Plain title and subtitle, both empty by default, rendered through a ShowMoreViewModel for every
 * view type.
 */
package com.dortevan.reuters.models

import com.dortevan.reuters.viewmodel.ShowMoreViewModel

class TitleTemplate : Template() {
    var title: String = ""

    var subtitle: String = ""

    override fun getViewModel(type: Int): ShowMoreViewModel {
        return ShowMoreViewModel(this)
    }
}
