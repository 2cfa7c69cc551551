/*
 * Converts video and slideshow templates into VideoBrief and GalleryTemplate display templates.
 * Each gets its own WireItem stamped with the caller's apiPath and wireName. Share bars pass
 * through unchanged, and any other template type converts to null.
 */
package com.dortevan.reuters.providers

import com.dortevan.reuters.models.ArticleMeta
import com.dortevan.reuters.models.GalleryTemplate
import com.dortevan.reuters.models.ShareBar
import com.dortevan.reuters.models.SlideshowTemplate
import com.dortevan.reuters.models.Template
import com.dortevan.reuters.models.TemplateAction
import com.dortevan.reuters.models.VideoBrief
import com.dortevan.reuters.models.VideoTemplate
import com.dortevan.reuters.models.WireItem

internal object TemplateConverter {

    fun attachWireInfo(template: Template, apiPath: String? = null, wireName: String? = null): Template? {
        var target: Template? = null
        // Returned before the when, so a ShareBar gets no apiPath or wireName.
        if (template is ShareBar) {
            return template
        }
        when (template) {
            is VideoTemplate -> target = convertStoryVideo(template)
            is SlideshowTemplate -> target = convertSlidesShow(template)
        }
        target?.let {
            it.wireItem?.apiPath = apiPath
            it.wireItem?.wireName = wireName
        }
        return target
    }

    /**
     * Builds a new WireItem from the template's existing one, or from the template itself when it
     * has none; attachWireInfo stamps that new object.
     */
    private fun wrapWireItem(template: Template): WireItem {
        val oldWireItem = template.wireItem
        return if (oldWireItem != null) WireItem(oldWireItem) else WireItem(template)
    }

    private fun convertSlidesShow(e: SlideshowTemplate): GalleryTemplate {
        val target = GalleryTemplate()
        target.cid = e.cid
        // An empty slideshow gives a null cover image and an empty images list.
        target.image = e.images.firstOrNull()
        target.images = e.images.toList()
        var meta: ArticleMeta? = null
        val slideshow = e.slideshow
        // Meta exists only when slideshow data is present, with its description used as the lede;
        // otherwise story stays null.
        if (slideshow != null) {
            meta = ArticleMeta()
            meta.usn = slideshow.usn
            meta.updatedAt = slideshow.updatedAt
            meta.lede = slideshow.description
            meta.hed = slideshow.hed
        }
        target.story = meta
        target.templateAction = TemplateAction(e.templateAction)
        target.wireItem = wrapWireItem(e)
        return target
    }

    private fun convertStoryVideo(i: VideoTemplate): VideoBrief {
        val target = VideoBrief()
        target.cid = i.cid
        target.image = i.image
        target.video = i.video
        target.relatedTemplate = i.relatedTemplate
        target.templateAction = TemplateAction(i.templateAction)
        target.wireItem = wrapWireItem(i)
        return target
    }
}
