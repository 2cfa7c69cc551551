/*
 * Serves wire items parsed from the bundled article.json asset, loaded once into the shared list,
 * and can regroup them into one item per story template. loadWireItems fills the list only while
 * it is empty, so later calls emit the same items without rereading the asset. get() reads that
 * list and builds new items through buildWireItemForTemplate, which takes its ids from
 * nextWireItemId.
 */
package com.dortevan.reuters.providers

import android.content.Context
import com.dortevan.reuters.App
import com.dortevan.reuters.data.FeedRequest
import com.dortevan.reuters.models.StoryTemplate
import com.dortevan.reuters.models.WireItem
import com.dortevan.reuters.models.WireItemResponse
import io.reactivex.Observable

class ArticleProvider2(context: Context,
                       apiPath: String
) : BaseWireProvider(context, apiPath) {

    override fun loadWireItems(request: FeedRequest): Observable<List<WireItem>> {
        return Observable.create {
            // The asset is parsed only while the list is empty, so clearItems() is what makes the
            // next load reread the file.
            if (wireItems3.isEmpty()) {
                val stream = App
                    .getInstance()
                    .assets
                    .open("article.json")
                objectMapper
                        .readValue(stream, WireItemResponse::class.java)
                        ?.let { response ->
                                setWireItems(response.wireitems)
                                // Every loaded item is stamped with the response's wire name and
                                // this provider's apiPath.
                                wireItems3.forEach {
                                    it.wireName = response.wireName
                                    it.apiPath = apiPath
                                }
                            }
            }

            // The emitted value is the live list itself, so later changes to it show through to
            // anyone holding it.
            it.onNext(wireItems3)
            it.onComplete()
        }
    }

    /**
     * Each StoryTemplate in each item yields one new item. The story template always matches its
     * own cid, so none of these calls returns null here.
     */
    override fun get(): List<WireItem> {
        return arrayListOf<WireItem>()
                .apply {
                    wireItems3.forEach { item ->
                        item
                            .templates
                            .filter {
                                it is StoryTemplate
                            }
                            .forEach {
                                val cid = it.cid
                                buildWireItemForTemplate(item, cid)
                                    ?.let { add(it) }
                            }
                    }
                }
    }

    private fun buildWireItemForTemplate(item: WireItem, wireItemCid: String): WireItem? {
        // Matching is by substring, so story cid "s1" gathers templates "s1" and "s1-img" but not
        // "s2".
        val relatedTemplates = item.templates.filter { it.cid.contains(wireItemCid) }.toList()
        if (relatedTemplates.isEmpty()) return null
        return WireItem()
                .also {
                    // The id follows the current time and rises by at least one per item, so ids
                    // stay distinct.
                    it.wireItemId = nextWireItemId()
                    it.wireItemCid = wireItemCid
                    it.templates.addAll(relatedTemplates)
                }
    }
}
