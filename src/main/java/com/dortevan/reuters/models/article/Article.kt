package com.dortevan.reuters.models.article

import com.airbnb.epoxy.EpoxyModel
import com.fasterxml.jackson.annotation.JsonAnyGetter
import com.fasterxml.jackson.annotation.JsonAnySetter
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty
import com.dortevan.reuters.models.Template
import com.dortevan.reuters.models.TemplateAction
import com.dortevan.reuters.models.savables.IdentifiableSavable
import com.dortevan.reuters.models.savables.Story
import com.dortevan.reuters.viewmodel.ArticleWebViewViewModel

/**
 * A full article ("rcom_article"), shown in a web view. Fields the app does not read are kept as
 * they came, so the page gets the whole article.
 */
class Article : Template(), IdentifiableSavable<Story> {
    @JsonProperty("story")
    var story: ArticleStory? = null

    @JsonIgnore
    private val other = LinkedHashMap<String, Any?>()

    @JsonAnySetter
    fun set(name: String, value: Any?) {
        other[name] = value
    }

    @JsonAnyGetter
    fun any(): Map<String, Any?> = other

    override fun getViewModel(viewType: Int): EpoxyModel<*> = ArticleWebViewViewModel(this)

    /**
     * usn takes priority, cid is the fallback.
     */
    @JsonIgnore
    override fun getSavableId(): String? = story?.usn ?: cid

    /**
     * Saved as a headline, so a saved article reads back as a story brief.
     */
    override fun toSavable(): Story? {
        val id = getSavableId() ?: return null
        return Story(id, "headline_brief").apply {
            hed = story?.hed
            lede = story?.lede
            updatedAt = story?.updatedAt
            apiPath = templateAction?.apiPath
            url = templateAction?.url
            actionType = templateAction?.type
        }
    }

    override fun fromSavable(savable: Story) {
        story = ArticleStory().apply {
            usn = savable.usn
            hed = savable.hed
            lede = savable.lede
            updatedAt = savable.updatedAt
        }
        templateAction = TemplateAction(savable.actionType, savable.apiPath, savable.url)
    }
}
