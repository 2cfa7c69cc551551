/*
 * Serves search results for the edition's search node, and the ordinary feed path returns nothing.
 * The search API path is resolved once at construction from the cached edition. fetchFiltered
 * queries coreModel with that path and merges each page into the accumulated wireItems, which
 * getImages then scans.
 */
package com.dortevan.reuters.providers

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import com.dortevan.reuters.data.FeedRequest
import com.dortevan.reuters.data.SearchRequest
import com.dortevan.reuters.framework.AppComponentHolder
import com.dortevan.reuters.models.Image
import com.dortevan.reuters.models.StoryWithImage
import com.dortevan.reuters.models.WireItem
import com.dortevan.reuters.models.configuration.NodeItem
import com.dortevan.reuters.models.configuration.SubAppRootNode
import io.reactivex.Observable

/**
 * Provides wire items from the edition's search node.
 */
internal class SearchWireProvider(context: Context, nodeItem: NodeItem) : BaseWireProvider(context, nodeItem), ImageProvider {

    private var searchPath: String? = null

    init {
        val holder = AppComponentHolder.getInstance(context)
        val edition = holder.cacheProvider.edition
        val homeNode = edition?.nodes?.firstOrNull()
        // Children are cast to SubAppRootNode unchecked until one matches; with no match
        // searchPath stays null.
        val scopeNode = homeNode?.nodes?.firstOrNull { (it as SubAppRootNode).keyword == "search" }
        searchPath = scopeNode?.nodeAction?.apiPath?.removePrefix("/")
    }

    override fun onRestoreInstanceState(bundle: Bundle?) {}
    override fun onSaveInstanceState(bundle: Bundle?) {}

    override fun loadWireItems(request: FeedRequest): Observable<List<WireItem>> {
        return Observable.just(mutableListOf())
    }

    override fun fetchFiltered(request: SearchRequest): Observable<List<WireItem>> {
        // Without a resolved path, returns an empty list and makes no request.
        return if (TextUtils.isEmpty(searchPath)) {
            Observable.just(mutableListOf())
        } else coreModel.searchWireItems(searchPath!!.removePrefix("/"), request, getFirstAdIndex(request.paramValue), getLastIdParam(request.paramValue), searchPath).map { applyDecorators(it) }
    }

    private fun applyDecorators(items: List<WireItem>): List<WireItem> {
        // Returns all of wireItems, so each emission carries every result merged so far, not just
        // this page.
        WireItemMerger(wireItems, wireItems2, pendingItems).insert(items.toMutableList(), 2)
        return wireItems
    }

    override fun getImages(): List<Image> {
        val images = mutableListOf<Image>()
        for (item in wireItems) {
            // One image per item, from its first StoryWithImage template with a non-empty URL;
            // items without one are skipped.
            val template = item.templates.firstOrNull { it is StoryWithImage && !TextUtils.isEmpty(it.image?.url) }
            template?.let { images.add((it as StoryWithImage).image!!) }
        }
        return images
    }
}
