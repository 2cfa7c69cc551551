/*
 * Gives every failure of an ElementsAPI call one sealed type, separate from BaseAPIException, so a
 * handler can tell which interface failed. Messages are built as "[tag] text"; e.g.
 * GetVideoDurationJSError("Tag", "no video") reads "[Tag] getVideoDuration failed: no video".
 * There are three kinds: JS errors carry the page's message, while cast and decode errors wrap the
 * exception as the cause. getAvailableQualities has all three, which tells an unknown quality
 * apart from a result that would not decode.
 */
package com.quadator.connatixplayersdk.external

/**
 * Failures of the [ElementsAPI] calls.
 */
sealed class ElementsAPIException(tag: String, message: String, cause: Exception? = null) :
    Exception("[$tag] $message", cause) {

    class GetVideoDetailsDecodeError(tag: String, exception: Exception) :
        ElementsAPIException(tag, "getVideoDetails result could not be decoded", exception)

    class GetVideoDetailsJSError(tag: String, message: String) :
        ElementsAPIException(tag, "getVideoDetails failed: $message")

    class GetVideoDurationCastError(tag: String, exception: Exception) :
        ElementsAPIException(tag, "getVideoDuration result is no number", exception)

    class GetVideoDurationJSError(tag: String, message: String) :
        ElementsAPIException(tag, "getVideoDuration failed: $message")

    class GetVideoCurrentPositionCastError(tag: String, exception: Exception) :
        ElementsAPIException(tag, "getVideoCurrentPosition result is no number", exception)

    class GetVideoCurrentPositionJSError(tag: String, message: String) :
        ElementsAPIException(tag, "getVideoCurrentPosition failed: $message")

    class SetAutoQualityJSError(tag: String, message: String) :
        ElementsAPIException(tag, "setAutoQuality failed: $message")

    class GetAvailableQualitiesCastError(tag: String, exception: Exception) :
        ElementsAPIException(tag, "getAvailableQualities holds an unknown quality", exception)

    class GetAvailableQualitiesDecodeError(tag: String, exception: Exception) :
        ElementsAPIException(tag, "getAvailableQualities result could not be decoded", exception)

    class GetAvailableQualitiesJSError(tag: String, message: String) :
        ElementsAPIException(tag, "getAvailableQualities failed: $message")
}
