/*
 * Video entry that Jackson fills with an image and a video item, and that converts both ways to a
 * saved Story. toSavable flattens the headline, description, update time, first video source and
 * thumbnail into a Story keyed by the video id or cid. fromSavable rebuilds the image and video
 * from such a Story. toWireItem wraps this template, its share bar and its related template in one
 * WireItem, which later calls reuse.
 */
package com.dortevan.reuters.models

import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.EpoxyModel
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty
import com.dortevan.reuters.framework.ViewModelFactory
import com.dortevan.reuters.models.savables.IdentifiableSavable
import com.dortevan.reuters.models.savables.Story
import com.dortevan.reuters.viewmodel.VideoStoryViewModel

open class VideoTemplate : Template, IdentifiableSavable<Story> {
    override fun getMappedViewModel(): EpoxyModel<*> = VideoStoryViewModel(this)

    override fun getSavableId(): String? {
        // The video id comes first, then cid. When both are null, toSavable returns null.
        return video?.id ?: cid
    }

    @JsonIgnore
    open var relatedTemplate: FeaturedShareBar? = null

    @JsonIgnore
    @get:JvmName("getShareBar")
    var shareBar: ShareBar? = null

    @JsonProperty("image")
    @get:JvmName("getImage")
    var image: Image? = null

    @JsonProperty("video")
    @get:JvmName("getVideo")
    var video: VideoItem? = null

    constructor(): super()

    /**
     * Copies image, video and relatedTemplate but not shareBar, so a copy starts with no share bar
     * until one is assigned.
     */
    constructor(template: VideoTemplate): super(template){
        this.image = template.image
        this.video = template.video
        this.relatedTemplate = template.relatedTemplate
    }

    override fun getViewModel(viewType: Int): DataBindingEpoxyModel = ViewModelFactory.createViewModel(this, viewType) as DataBindingEpoxyModel

    @JsonIgnore
    open fun toWireItem(apiPath: String? = null, wireName: String? = null ): WireItem {
        // The WireItem is built only on the first call. Later calls return the stored item and
        // ignore their apiPath and wireName arguments.
        if (wireItem == null) {
            wireItem = WireItem().also {
                it.wireItemCid = cid
                it.wireItemType = type
                it.apiPath = apiPath
                it.wireName = wireName
            }

            // The share bar and related template are pointed at the same WireItem, so all members
            // of the group share one item.
            shareBar?.wireItem = wireItem
            wireItem.templates = listOf(this, shareBar)

            relatedTemplate?.wireItem = wireItem
            // This replaces the two-element list just assigned. The final templates list is this,
            // the share bar and the related template, with a null entry wherever either is absent.
            wireItem.templates = listOf(this, shareBar, relatedTemplate)
        }
        return wireItem
    }

    override fun toSavable(): Story? {
        // Only the first video source supplies videoUrl and contentType. With no sources, neither
        // is assigned.
        return Story(this.getSavableId() ?: return null, "video_brief").apply {
            this.hed = video?.headline
            this.lede = video?.description
            this.updatedAt = video?.updatedAt
            video?.videoSources?.firstOrNull()?.let {
                videoUrl = it.url
                contentType = it.contentType
            }
            thumbnailUrl = video?.thumbnail?.url
        }
    }

    override fun fromSavable(savable: Story) {
        // cid is set to the fixed string "story" rather than restored from the savable.
        cid = "story"
        if (!savable.thumbnailUrl.isNullOrEmpty()) {
            this.image = Image().apply {
                url = savable.thumbnailUrl
            }
        }
        // The video is rebuilt only when both videoUrl and contentType are non-empty, and
        // otherwise keeps its previous value. The image is likewise set only for a non-empty
        // thumbnail.
        if (!savable.videoUrl.isNullOrEmpty()
                && !savable.contentType.isNullOrEmpty()) {
            this.video = VideoItem().apply {
                // The stored usn is the savable id that toSavable took from the video id.
                id = savable.usn
                usn = savable.usn
                headline = savable.hed

                if (!savable.thumbnailUrl.isNullOrEmpty()) {
                    thumbnail = ImageRendition().apply {
                        url = savable.thumbnailUrl
                    }
                }
                // One source is rebuilt, which mirrors the single first source that toSavable
                // stored.
                videoSources = listOf(VideoSource().apply {
                    url = savable.videoUrl
                    contentType = savable.contentType
                })
            }
        }
    }
}
