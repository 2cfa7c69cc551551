/*
 * Gives every failure of a BaseAPI call one sealed type, so a when over it can cover every case.
 * Each subclass fixes the text for its call, and the tag is prepended in brackets; e.g.
 * PlayJSError("Tag", "timeout") has the message "[Tag] play failed: timeout". The cast and
 * friendly-obstruction errors keep the underlying exception as the cause; the JS errors carry only
 * the message text.
 */
package com.quadator.connatixplayersdk.external

/**
 * Failures of the [BaseAPI] calls. Each names the call that failed; the tag is the reporting class.
 */
sealed class BaseAPIException(tag: String, message: String, cause: Exception? = null) :
    Exception("[$tag] $message", cause) {

    class GetQualityCastError(tag: String, exception: Exception) :
        BaseAPIException(tag, "getQuality result could not be read as a quality", exception)

    class GetQualityJSError(tag: String, message: String) :
        BaseAPIException(tag, "getQuality failed: $message")

    class PlayJSError(tag: String, message: String) :
        BaseAPIException(tag, "play failed: $message")

    class PauseJSError(tag: String, message: String) :
        BaseAPIException(tag, "pause failed: $message")

    /**
     * Keeps the rejected volume as a property as well as in the message.
     */
    class SetVolumeJSError(tag: String, val volume: Float, message: String) :
        BaseAPIException(tag, "setVolume($volume) failed: $message")

    class SetQualityJSError(tag: String, val quality: Int, message: String) :
        BaseAPIException(tag, "setQuality($quality) failed: $message")

    class DisableAdvertisingJSError(tag: String, message: String) :
        BaseAPIException(tag, "disableAdvertising failed: $message")

    class EnableAdvertisingJSError(tag: String, message: String) :
        BaseAPIException(tag, "enableAdvertising failed: $message")

    class AddFriendlyObstructionError(tag: String, exception: Exception) :
        BaseAPIException(tag, "addFriendlyObstruction failed", exception)

    class RemoveFriendlyObstructionError(tag: String, exception: Exception) :
        BaseAPIException(tag, "removeFriendlyObstruction failed", exception)
}
