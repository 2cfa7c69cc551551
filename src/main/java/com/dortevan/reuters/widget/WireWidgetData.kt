package com.dortevan.reuters.widget

/**
 * One row of widget content. Every field may be null and is exposed only through read-only
 * getters.
 */
data class WireWidgetData(
    private val title: String?,
    private val timeAgo: String?,
    private val imageUrl: String?,
    private val usn: String?
) {

    /**
     * return image url
     */
    val imageUrlText: String?
        get() = imageUrl

    /**
     * returns time ago string
     */
    val timeAgoText: String?
        get() = timeAgo

    /**
     * returns headline
     */
    val headline: String?
        get() = title

    /**
     * returns usn value
     */
    val usnValue: String?
        get() = usn

}
