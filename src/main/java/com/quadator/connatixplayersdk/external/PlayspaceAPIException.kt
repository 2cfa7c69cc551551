/*
 * Gives each Playspace call its own failure type. The sealed base builds every message as "[tag]
 * text", so a `when` over these classes can be exhaustive. Cast and decode errors wrap the
 * exception raised while reading a result. JS errors carry only the message text they were handed.
 */
package com.quadator.connatixplayersdk.external

/**
 * Failures of the [PlayspaceAPI] calls.
 */
sealed class PlayspaceAPIException(tag: String, message: String, cause: Exception? = null) :
    Exception("[$tag] $message", cause) {

    /**
     * The caught exception becomes the cause, so its stack trace stays reachable from the thrown
     * error.
     */
    class GetLayoutCastError(tag: String, exception: Exception) :
        PlayspaceAPIException(tag, "getLayout result is no layout", exception)

    class GetLayoutJSError(tag: String, message: String) :
        PlayspaceAPIException(tag, "getLayout failed: $message")

    class SetLayoutJSError(tag: String, message: String) :
        PlayspaceAPIException(tag, "setLayout failed: $message")

    class GetStoryIdJSError(tag: String, message: String) :
        PlayspaceAPIException(tag, "getStoryId failed: $message")

    class GetStoryMetadataDecodeError(tag: String, exception: Exception) :
        PlayspaceAPIException(tag, "getStoryMetadata result could not be decoded", exception)

    class GetStoryMetadataJSError(tag: String, message: String) :
        PlayspaceAPIException(tag, "getStoryMetadata failed: $message")

    class GetStoryPositionCastError(tag: String, exception: Exception) :
        PlayspaceAPIException(tag, "getStoryPosition result is no integer", exception)

    class GetStoryPositionJSError(tag: String, message: String) :
        PlayspaceAPIException(tag, "getStoryPosition failed: $message")

    class SetStoryPositionJSError(tag: String, message: String) :
        PlayspaceAPIException(tag, "setStoryPosition failed: $message")

    class GetStoryTimelineDecodeError(tag: String, exception: Exception) :
        PlayspaceAPIException(tag, "getStoryTimeline result could not be decoded", exception)

    class GetStoryTimelineJSError(tag: String, message: String) :
        PlayspaceAPIException(tag, "getStoryTimeline failed: $message")

    /**
     * Keeps slideIndex and label as properties, so a handler can tell which slide failed. For
     * example, (2, "Buy") with message "x" gives "[tag] setCtaLabel(2, Buy) failed: x".
     */
    class SetCtaLabelJSError(tag: String, val slideIndex: Int, val label: String, message: String) :
        PlayspaceAPIException(tag, "setCtaLabel($slideIndex, $label) failed: $message")
}
