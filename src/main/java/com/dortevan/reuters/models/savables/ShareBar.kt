package com.dortevan.reuters.models.savables

import com.dortevan.reuters.models.Template

/**
 * A row of the share_bar table, keyed by the usn of the story it shares.
 */
data class ShareBar(
        var usn: String,
        var template: String,
        var shareUrl: String? = null,
        var apiPath: String? = null,
        var updatedAt: String? = null,
        var decorTitle: String? = null,
        var decorIcon: String? = null,
        var decorColor: String? = null
) : Savable {

    var featureDecorTitle: String?
        get() = decorTitle
        set(value) { decorTitle = value }

    var featureDecorIcon: String?
        get() = decorIcon
        set(value) { decorIcon = value }

    var featureDecorColor: String?
        get() = decorColor
        set(value) { decorColor = value }

    /**
     * Returns the share bar template filled from this row, or null when the name does not parse.
     */
    override fun load(): Template? = (Savable.parseTemplate(template) as? com.dortevan.reuters.models.ShareBar)?.apply {
        fromSavable(this@ShareBar)
    }
}
