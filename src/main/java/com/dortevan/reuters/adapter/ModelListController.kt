package com.dortevan.reuters.adapter

import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyAdapter
import com.dortevan.reuters.models.markets.MarketSection

class ModelListController: EpoxyAdapter() {

    init {
        enableDiffing()
    }

    fun addModels(data: List<MarketSection<*>>) {
        // Empty input does nothing; notifyModelsChanged() runs once, after all models are added.
        if (data.isNotEmpty()) {
            for (i in data) {
                val item = i.createItem()
                addModel(item as EpoxyModel<*>)
            }
            notifyModelsChanged()
        }
    }
}
