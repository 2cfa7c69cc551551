/*
 * Base for story-like templates that carry an optional image and article metadata and convert to
 * and from a Story savable. The savable id is the story's usn, falling back to the template cid.
 * toSavable chooses the "headline_brief_with_image" subtype only when the image has a non-empty
 * url. fromSavable rebuilds the story, action and image from the saved fields.
 */
package com.dortevan.reuters.models

import android.text.TextUtils
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.dortevan.reuters.models.savables.IdentifiableSavable
import com.dortevan.reuters.models.savables.Story

@JsonIgnoreProperties(ignoreUnknown = true)
abstract class StoryTemplate : Template, IdentifiableSavable<Story> {
    @JsonProperty(value = "image")
    var image: Image? = null
        set(value) {
            field = value
        }


    @JsonProperty(value = "story")
    var story: ArticleMeta? = null
        set(value) {
            field = value
        }


    constructor() : super()

    constructor(template: StoryTemplate) : super(template) {
        // image and story are assigned by reference, so both templates share those objects.
        this.image = template.image
        this.story = template.story
        this.templateAction = template.templateAction
        // The copy gets a new WireItem built from the source's wire item, or from the source
        // template itself when it has none, so it never ends up without one.
        if (template.wireItem != null) this.wireItem = WireItem(template.wireItem)
        else this.wireItem = WireItem(template)
    }

    override fun getSavableId(): String? {
        // E.g. usn "A1" gives "A1"; with no story or a null usn the cid is used, and null results
        // only when both are null.
        return story?.usn ?: cid
    }

    override fun fromSavable(savable: Story) {
        val story = ArticleMeta()
        story.usn = savable.usn
        story.hed = savable.hed
        story.lede = savable.lede
        story.updatedAt = savable.updatedAt
        this.story = story

        this.templateAction = TemplateAction(savable.actionType, savable.apiPath, savable.url)

        // The image is set only for a non-empty thumbnail url; otherwise any existing image is
        // left untouched.
        if (!TextUtils.isEmpty(savable.thumbnailUrl)) {
            val image = Image()
            image.url = savable.thumbnailUrl
            this.image = image
        }
    }

    override fun toSavable(): Story? {
        val id = getSavableId() ?: return null
        val subType: String
        if (TextUtils.isEmpty(this.image?.url)) {
            subType = "headline_brief"
        }
        else {
            subType = "headline_brief_with_image"
        }

        val story = Story(id, subType)
        story.hed = this.story?.hed
        story.lede = this.story?.lede
        story.updatedAt = this.story?.updatedAt
        story.apiPath = templateAction?.apiPath
        story.url = templateAction?.url
        story.actionType = templateAction?.type
        story.thumbnailUrl = image?.url
        return story
    }
}
