/*
 * Builds one related-wire model per wire item and keeps those models by index. A later item update
 * can then push new templates into the matching model without a rebuild. setItems stores the node
 * item before setting data, which triggers buildModels. Bound items are recorded once each, in the
 * order they were first bound.
 */
package com.dortevan.reuters.viewmodel.controllers

import android.util.Log
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.TypedEpoxyController
import com.dortevan.reuters.adapter.WireItemListView
import com.dortevan.reuters.models.WireItem
import com.dortevan.reuters.models.configuration.NodeItem
import com.dortevan.reuters.viewmodel.RelatedWireListModel

class WireListController : TypedEpoxyController<List<WireItem>>(), WireItemListView {

  private var nodeItem : NodeItem? = null
  /**
   * Shares indexes with items; both are cleared and refilled on every build.
   */
  private val templateItemModels = ArrayList<RelatedWireListModel>()
  private val items = ArrayList<WireItem>()
  private var itemPositions = mutableListOf<WireItem>()

    companion object {
        private val TAG = WireListController::class.java.simpleName
    }

    init {
        setDebugLoggingEnabled(true)
    }

    fun getDataSize(): Int = currentData?.size ?: 0

    fun getItemAtPositions() : List<WireItem> = itemPositions

    override fun notifyItemChanged(item: WireItem, index: Int) {
        try {
            // An index past the last build's models is logged and ignored.
            val itemModel = templateItemModels[index]
            itemModel.submitTemplates(item.templates)
        } catch (exception: IndexOutOfBoundsException) {
            Log.e(TAG, exception.localizedMessage)
        }
    }

    override fun onModelBound(holder: EpoxyViewHolder, boundModel: EpoxyModel<*>, position: Int, previouslyBoundModel: EpoxyModel<*>?) {
        // Position maps straight into items because each item adds exactly one model.
        val wireItem = items[position]
        if (!itemPositions.contains(wireItem)) {
            itemPositions.add(wireItem)
        }
    }

    override fun setItems(items: List<WireItem>, nodeItem: NodeItem?) {
        // Set first so the build started by setData sees the new node item.
        this.nodeItem = nodeItem
        setData(items)
    }

    override fun buildModels(items: List<WireItem>) {

        templateItemModels.clear()
        this.items.clear()
        this.items.addAll(items)

        items.forEach { item ->
            val itemModel = RelatedWireListModel()
                    .withTemplates(item.templates)
                    .id(item.wireItemCid + item.wireItemId) as RelatedWireListModel
            nodeItem?.let {
                itemModel.setNodeItem(it)
            }
            itemModel.addTo(this)
            templateItemModels.add(itemModel)
        }
    }
}
