/*
 * Feeds an Epoxy list with templates taken from wire items. setItems keeps the templates the
 * matcher accepts, and setData then drives buildModels. buildModels turns each template into a
 * model for a view type fixed at construction.
 */
package com.dortevan.reuters.adapter

import android.content.Context
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.TypedEpoxyController
import com.dortevan.reuters.models.Template
import com.dortevan.reuters.models.WireItem
import com.dortevan.reuters.models.configuration.NodeItem
import com.dortevan.reuters.util.AppPreferences
import com.dortevan.reuters.util.DeviceUtils

class SimpleTemplateController<T : Template>(context : Context?, private val filter : TemplateMatcher<T>) : TypedEpoxyController<List<T>>(), WireItemListView {

    private val data = ArrayList<T>()

    /**
     * Chosen once: 2 on tablets, else 1 for a text-only feed, else 0, and also 0 when the context
     * is null; later preference changes are not seen by this instance.
     */
    private val viewType: Int = context?.let {
        when {
            DeviceUtils.isTablet(it) -> 2
            AppPreferences(it).isTextOnlyFeed -> 1
            else -> 0
        }
    } ?: 0

    override fun notifyItemChanged(item: WireItem?, position: Int) {
        // The item and position are ignored; the whole stored list is rebuilt.
        setData(data)
    }

    override fun setItems(items: List<WireItem>, nodeItem: NodeItem) {
        data.clear()
        // Keeps the first template of each item that passes the filter.
        for (wire in items) {
            wire.templates.firstOrNull { filter.matches(it) }?.let { data.add(it as T)}
        }
        setData(data)
    }

    override fun buildModels(data: List<T>?) {
        data?.let {
            // Each model's id is the template's cid, which Epoxy uses to match models between
            // rebuilds.
            for (template in data) {
                (template.getViewModel(viewType) as EpoxyModel<*>).id(template.cid).addTo(this)
            }
        }
    }

}
