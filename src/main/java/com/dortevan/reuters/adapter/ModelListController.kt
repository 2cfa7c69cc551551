package com.dortevan.reuters.adapter

import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.j
import com.dortevan.reuters.models.markets.MarketItem

class ModelListController: j() {

    init {
        N()
    }

    fun addModels(data: List<MarketItem<*>>) {
        // Empty input does nothing; X() runs once, after all models go through K.
        if (data.isNotEmpty()) {
            for (i in data) {
                val item = i.createItem()
                K(item as EpoxyModel<*>)
            }
            X()
        }
    }
}
