/*
 * Models a share bar template that points, through shareCid, at another template of the same wire
 * item, and converts to and from a ShareBar savable. getSavableId and getUSN both search
 * wireItem.templates for the first template whose cid equals shareCid, so wireItem must be set
 * before either is called. toSavable depends on that lookup for its id and returns null when no
 * identifiable sibling matches. fromSavable restores the fields under the fixed cid "share_bar",
 * with an optional action and optional header decor.
 */
package com.dortevan.reuters.models

import android.text.TextUtils
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.dortevan.reuters.models.savables.IdentifiableSavable
import com.dortevan.reuters.viewmodel.ShareBarModel
import org.joda.time.DateTime

@JsonIgnoreProperties(ignoreUnknown = true)
open class ShareBar : Template, IdentifiableSavable<com.dortevan.reuters.models.savables.ShareBar> {
    @JsonProperty("share_cid")
    var shareCid: String? = null

    @JsonProperty("share_url")
    var shareUrl: String? = null

    @JsonProperty("updated_at")
    var updatedAt: String? = null

    @JsonProperty("feature_decor")
    var featureDecor: HeaderStyle? = null

    // The id comes from the savable template of the same wire item that this bar shares
    @JsonIgnore
    override fun getSavableId(): String? {
        // If several siblings share the cid, the first in list order wins; a null shareCid matches
        // only templates whose cid is also null.
        val shareStory =
            wireItem.templates.firstOrNull {
                it is IdentifiableSavable<*> && it.cid == shareCid
            } ?: return null
        return (shareStory as IdentifiableSavable<*>).getSavableId()
    }

    // Looks for the shared story first, then for the shared video
    @JsonIgnore
    fun getUSN(): String? {
        val shareStory =
            wireItem.templates.firstOrNull {
                it is StoryTemplate && it.cid == shareCid
            }
        if (shareStory != null) {
            // Once a story template matches, a missing slideshow or story yields null here and
            // videos are never searched.
            return when (shareStory) {
                is SlideshowTemplate -> shareStory.slideshow?.usn
                else -> (shareStory as StoryTemplate).story?.usn
            }
        }
        val shareVideo =
            wireItem.templates.firstOrNull {
                it is VideoTemplate && it.cid == shareCid
            }
        if (shareVideo != null) {
            return (shareVideo as VideoTemplate).video?.usn
        }
        return null
    }


    constructor() : super()

    constructor(template: ShareBar) : super(template) {
        this.shareCid = template.shareCid
        this.shareUrl = template.shareUrl
        this.updatedAt = template.updatedAt
        this.featureDecor = HeaderStyle(template.featureDecor)
    }

    @get:JsonIgnore
    val updatedMillis: Long
        get() {
            // A missing timestamp gives 0; otherwise Joda parses it as ISO-8601, e.g.
            // "1970-01-01T00:00:01Z" gives 1000, and an empty or malformed string makes parse
            // throw.
            return if (updatedAt != null) {
                DateTime.parse(updatedAt).millis
            }
            else {
                0
            }
        }

    override fun fromSavable(savable: com.dortevan.reuters.models.savables.ShareBar) {
        // The cid is the literal "share_bar", the same type string toSavable hands to the savable.
        this.cid = "share_bar"
        this.shareUrl = savable.shareUrl
        this.updatedAt = savable.updatedAt
        // An action is built only for a non-empty saved path; otherwise templateAction keeps
        // whatever value it already had.
        if (!TextUtils.isEmpty(savable.apiPath)) {
            val templateAction = TemplateAction()
            templateAction.apiPath = savable.apiPath
            this.templateAction = templateAction
        }
        // Any one non-empty decor part is enough to build a HeaderStyle; the other two are copied
        // as they are, possibly null or empty.
        if (!TextUtils.isEmpty(savable.featureDecorColor) || !TextUtils.isEmpty(savable.featureDecorIcon) || !TextUtils.isEmpty(savable.featureDecorTitle)) {
            val headerStyle = HeaderStyle()
            headerStyle.color = savable.featureDecorColor
            headerStyle.icon = savable.featureDecorIcon
            headerStyle.title = savable.featureDecorTitle
            this.featureDecor = headerStyle
        }
    }

    override fun getViewModel(type: Int): ShareBarModel {
        return ShareBarModel(this)
    }

    override fun toSavable(): com.dortevan.reuters.models.savables.ShareBar? {
        // Without a matching sibling there is no id, so nothing is saved.
        val id = getSavableId() ?: return null
        val savable = com.dortevan.reuters.models.savables.ShareBar(id, "share_bar", this.shareUrl, this.templateAction?.apiPath, this.updatedAt)
        // Decor fields stay unset on the savable when there is no featureDecor, matching the check
        // in fromSavable.
        if (this.featureDecor != null) {
            savable.featureDecorColor = featureDecor?.color
            savable.featureDecorIcon = featureDecor?.icon
            savable.featureDecorTitle = featureDecor?.title
        }
        return savable
    }
}
