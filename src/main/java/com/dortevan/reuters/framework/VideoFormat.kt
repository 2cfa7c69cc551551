/*
 * Video formats, each paired with its MIME type string.
 */
package com.dortevan.reuters.framework

enum class VideoFormat(val mimeType: String) {
    MP4("video/mp4"),
    HLS("application/x-mpegURL"),
    GPP("video/3gpp"),
    UNKNOWN("unknown")
}
