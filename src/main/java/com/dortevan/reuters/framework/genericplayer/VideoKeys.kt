/*
 * String keys naming a video's url, usn, MIME type and item values.
 */
package com.dortevan.reuters.framework.genericplayer

object VideoKeys {
    val urlKey = "video_url"
    val usnKey = "video_usn"
    val mimeTypeKey = "mime_type"
    val itemKey = "video_item"
}
