/*
 * Template whose Template constructor gets the fixed strings "id:connatix_player" and
 * "connatix_player_type". It maps to a ConnatixPlayerModel, while getViewModel asks
 * ViewModelFactory by view type.
 */
package com.dortevan.reuters.models

import com.airbnb.epoxy.EpoxyModel
import com.dortevan.reuters.framework.ViewModelFactory
import com.dortevan.reuters.viewmodel.ConnatixPlayerModel

class ConnatixPlayerTemplate: Template("id:connatix_player", "connatix_player_type"){
    override fun getMappedViewModel(): EpoxyModel<*> = ConnatixPlayerModel()

    override fun getViewModel(viewType: Int): EpoxyModel<*> = ViewModelFactory.createViewModel(this, viewType) as EpoxyModel<*>
}
