package com.dortevan.reuters.providers

import android.content.Context
import com.dortevan.reuters.data.FeedRequest
import com.dortevan.reuters.models.StoryTemplate
import com.dortevan.reuters.models.Template
import com.dortevan.reuters.models.WireItem
import io.reactivex.Observable

class ArticleProvider(context: Context, apiPath: String) :
    BaseWireProvider(context, apiPath) {

    /**
     * Returns one item per StoryTemplate across all wireItems. Items without story templates add
     * nothing, and empty wireItems gives an empty list.
     */
    override fun get(): List<WireItem> {
        val items: MutableList<WireItem> = ArrayList()
        for (item in wireItems) {
            // first we get the story templates available in the items
            val storyTemplates: MutableList<StoryTemplate> = ArrayList()
            val templates: List<Template> = item.templates // all templates in this item
            for (template in templates) {
                if (template is StoryTemplate) {
                    storyTemplates.add(template)
                }
            }
            // Now for each story template, look for templates whose CID contains its CID
            for (storyTemplate in storyTemplates) {
                // each returned item starts from one story template,
                // so construct an item to contain this story template and the matching ones
                val newItem = buildItemForCid(item, storyTemplate.cid)
                if (null != newItem) {
                    items.add(newItem)
                }
            }
        }
        return items
    }

    override fun loadWireItems(request: FeedRequest): Observable<List<WireItem>> {
        // A null apiPath yields an error stream instead of a request.
        return apiPath
            ?.let { path ->
                coreModel.fetchArticleWireItems(path).map { list -> replaceWithList(list.toMutableList()) }
            }
            ?: Observable.error(Throwable())
    }

    private fun buildItemForCid(item: WireItem, itemCid: String): WireItem? {
        val dataList: List<Template> = item.templates
        val itemList: MutableList<Template> = ArrayList()
        for (template in dataList) {
            val cid = template.cid
            // This is a substring match, so cid "12" also picks up "123". The story template
            // always matches itself, so calls from get() never get null.
            if (cid.contains(itemCid)) {
                itemList.add(template)
            }
        }
        if (itemList.isEmpty()) {
            return null
        }
        val articleItem = WireItem()
        articleItem.wireItemId = nextWireItemId()
        articleItem.wireItemCid = itemCid
        articleItem.templates.addAll(itemList)
        return articleItem
    }

    private fun replaceWithList(list: List<WireItem>): List<WireItem> {
        wireItems.clear()
        wireItems.addAll(list)
        // Returns the backing list itself, so get() and later loads work from the latest response
        // only.
        return wireItems
    }
}
