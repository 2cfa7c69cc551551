/*
 * Bridges player queries to JavaScript running in the player. Each method pushes a console
 * listener that wraps the caller's listener onto jsConsoleListenerQueue, then injects a script
 * from JSElementsAPI. It parses the returned string in a JSResultListener callback. Parsed values
 * go to the caller's onResult. Parse failures go to onException as ElementsAPIException subtypes
 * tagged "ElementsPlayer". Every callback pops the queue once at its end, which keeps pushes and
 * pops paired.
 */
package com.quadator.connatixplayersdk.external

import android.annotation.SuppressLint
import android.content.Context
import com.quadator.connatixplayersdk.internal.JSResultListener
import com.quadator.connatixplayersdk.internal.jsapi.JSElementsAPI
import java.util.NoSuchElementException
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

/**
 * Adds the ElementsAPI queries on top of ConnatixPlayer and reuses its script injection and
 * console listener queue.
 */
@SuppressLint("ViewConstructor")
class ElementsPlayer(
    context: Context,
    listener: ConnatixPlayerListener?
) : ConnatixPlayer(context, listener), ElementsAPI {

    override fun getVideoDetails(
        listener: GetVideoDetailsListener
    ) {
        // Pushed before the script is injected so that console output from it reaches this
        // listener; the matching pop is at the end of the result callback.
        jsConsoleListenerQueue.enqueue(ConsoleListener(listener))

        injectJavascript(JSElementsAPI.getVideoDetails(), object : JSResultListener<String> {
            override fun onResult(result: String) {
                // The literal string "null" means no value came back, and the caller then gets
                // neither onResult nor onException.
                if (result != "null") {
                    try {
                        // Unknown keys are skipped, so extra fields in the returned JSON don't
                        // fail the decode; a new Json instance is built on each call.
                        val json = Json {
                            ignoreUnknownKeys = true
                        }
                        listener.onResult(
                            json.decodeFromString<VideoDescription>(result)
                        )
                    } catch (exception: Exception) {
                        // Any Exception inside the try is reported as a decode error, including
                        // one thrown by the caller's own onResult.
                        listener.onException(
                            ElementsAPIException.GetVideoDetailsDecodeError(
                                "ElementsPlayer",
                                exception
                            )
                        )
                    }
                }
                // Runs for every result, including "null" and failures, so it pairs with the
                // enqueue above.
                jsConsoleListenerQueue.dequeue()
            }
        })
    }

    override fun getVideoDuration(
        listener: GetVideoDurationListener
    ) {
        jsConsoleListenerQueue.enqueue(ConsoleListener(listener))

        injectJavascript(JSElementsAPI.getVideoDuration(), object : JSResultListener<String> {
            override fun onResult(result: String) {
                if (result != "null") {
                    try {
                        // For example, "12.5" becomes 12.5, while "abc" throws
                        // NumberFormatException and is reported as a cast error.
                        listener.onResult(
                            result.toDouble()
                        )
                    } catch (exception: Exception) {
                        listener.onException(
                            ElementsAPIException.GetVideoDurationCastError(
                                "ElementsPlayer",
                                exception
                            )
                        )
                    }
                }
                jsConsoleListenerQueue.dequeue()
            }
        })
    }

    override fun getVideoCurrentPosition(
        listener: GetVideoCurrentPositionListener
    ) {
        jsConsoleListenerQueue.enqueue(ConsoleListener(listener))
        injectJavascript(
            JSElementsAPI.getVideoCurrentPosition(),
            object : JSResultListener<String> {
                override fun onResult(result: String) {
                    if (result != "null") {
                        try {
                            // Parsed the same way as the duration: a numeric string becomes a
                            // Double, and anything else becomes a cast error.
                            listener.onResult(
                                result.toDouble()
                            )
                        } catch (exception: Exception) {
                            listener.onException(
                                ElementsAPIException.GetVideoCurrentPositionCastError(
                                    "ElementsPlayer",
                                    exception
                                )
                            )
                        }
                    }
                    jsConsoleListenerQueue.dequeue()
                }
            })
    }

    override fun setAutoQuality(
        listener: SetAutoQualityListener?
    ) {

        // The listener is pushed only when one is given, and the pop below checks the same
        // condition, so a null listener leaves the queue untouched.
        listener?.also {
            jsConsoleListenerQueue.enqueue(ConsoleListener(it))
        }
        injectJavascript(JSElementsAPI.setAutoQuality(), object : JSResultListener<String> {
            // The result string is ignored, and no onResult is called here.
            override fun onResult(result: String) {
                listener?.also {
                    jsConsoleListenerQueue.dequeue()
                }
            }
        })
    }

    override fun getAvailableQualities(listener: GetVideoAvailableQualitiesListener) {
        jsConsoleListenerQueue.enqueue(ConsoleListener(listener))

        injectJavascript(
            JSElementsAPI.getAvailableQualities(),
            object : JSResultListener<String> {
                override fun onResult(result: String) {
                    if (result != "null") {
                        try {
                            // Lenient mode accepts looser JSON than strict parsing; for example,
                            // "[360,720]" yields two Ints, and each is mapped through
                            // VideoQuality.fromInt.
                            val json = Json { isLenient = true }
                            listener.onResult(
                                json.decodeFromString<List<Int>>(result)
                                    .map { qualityValue -> VideoQuality.fromInt(qualityValue) }
                            )
                        } catch (exception: Exception) {
                            // A NoSuchElementException is reported as a cast error, and any other
                            // failure, such as malformed JSON, as a decode error.
                            if (exception is NoSuchElementException) {
                                listener.onException(
                                    ElementsAPIException.GetAvailableQualitiesCastError(
                                        "ElementsPlayer",
                                        exception
                                    )
                                )
                            } else {
                                listener.onException(
                                    ElementsAPIException.GetAvailableQualitiesDecodeError(
                                        "ElementsPlayer",
                                        exception
                                    )
                                )
                            }
                        }
                    }
                    jsConsoleListenerQueue.dequeue()
                }
            })
    }
}
