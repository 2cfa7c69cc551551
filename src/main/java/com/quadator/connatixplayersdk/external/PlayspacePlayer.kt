/*
 * Exposes the Playspace story controls on top of ConnatixPlayer by running JavaScript built by
 * JSPlayspaceAPI and turning the returned string into Kotlin values. Each call first pushes a
 * ConsoleListener onto the shared jsConsoleListenerQueue, then injects the script, and its result
 * callback pops that entry again. Getters treat the literal text "null" as no answer and call
 * neither listener method, while parse failures go to onException as a typed
 * PlayspaceAPIException. Setters take an optional listener, queue only when one is given, and
 * ignore the returned string.
 */
package com.quadator.connatixplayersdk.external

import android.annotation.SuppressLint
import android.content.Context

import com.quadator.connatixplayersdk.internal.JSResultListener
import com.quadator.connatixplayersdk.internal.jsapi.JSPlayspaceAPI

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

/**
 * Silences Android lint's ViewConstructor check, which flags views without the standard inflation
 * constructors; this class only offers a (Context, listener) constructor.
 */
@SuppressLint("ViewConstructor")
class PlayspacePlayer(context: Context, listener: ConnatixPlayerListener) : ConnatixPlayer(context, listener), PlayspaceAPI {

    /**
     * Checks which layout is set.
     */
    override fun getLayout(listener: GetLayoutListener) {
        // Queued before the script is injected, so the entry is already in place when the result
        // callback dequeues it.
        jsConsoleListenerQueue.enqueue(
            ConsoleListener(
                listener
            )
        )
        injectJavascript(
            JSPlayspaceAPI.getLayout(),
            object : JSResultListener<String> {
                override fun onResult(result: String) {
                    // A JavaScript null arrives as the text "null"; the listener then receives
                    // nothing, not even an exception, but the queue is still popped below.
                    if (result != "null") {
                        try {
                            // For example "1" becomes 1 and is mapped by StoryLayout.fromInt; text
                            // such as "1.0" or "" makes toInt throw, and that, like any fromInt
                            // failure, is reported as GetLayoutCastError.
                            listener.onResult(
                                StoryLayout.fromInt(
                                    result.toInt()
                                )
                            )
                        } catch (e: Exception) {
                            listener.onException(
                                PlayspaceAPIException.GetLayoutCastError(
                                    "PlayspacePlayer",
                                    e
                                )
                            )
                        }
                    }
                    // Placed outside the null check and the try, so the entry is removed whether
                    // the call succeeded, failed to parse or returned null.
                    jsConsoleListenerQueue.dequeue()
                }
            }
        )
    }

    /**
     * Returns the ID of the story.
     */
    override fun getStoryId(listener: GetStoryIdListener) {
        jsConsoleListenerQueue.enqueue(
            ConsoleListener(
                listener
            )
        )
        injectJavascript(
            JSPlayspaceAPI.getStoryId(),
            object : JSResultListener<String> {
                override fun onResult(result: String) {
                    if (result != "null") {
                        // Passed through as received, with no parsing, so this getter has no
                        // exception path.
                        listener.onResult(result)
                    }
                    jsConsoleListenerQueue.dequeue()
                }
            }
        )
    }

    /**
     * Returns the metadata for all the slides of the story.
     */
    override fun getStoryMetadata(listener: GetStoryMetadataListener) {
        jsConsoleListenerQueue.enqueue(
            ConsoleListener(
                listener
            )
        )
        injectJavascript(
            JSPlayspaceAPI.getStoryMetadata(),
            object : JSResultListener<String> {
                override fun onResult(result: String) {
                    if (result != "null") {
                        try {
                            // Uses the default Json instance, so the text must be a JSON array of
                            // StoryMetadata objects; malformed JSON or a field that StoryMetadata
                            // does not declare throws and becomes GetStoryMetadataDecodeError.
                            listener.onResult(
                                Json.decodeFromString<List<StoryMetadata>>(
                                    result
                                )
                            )
                        } catch (e: Exception) {
                            listener.onException(
                                PlayspaceAPIException.GetStoryMetadataDecodeError(
                                    "PlayspacePlayer",
                                    e
                                )
                            )
                        }
                    }
                    jsConsoleListenerQueue.dequeue()
                }
            }
        )
    }

    /**
     * Checks which slide is currently in view.
     */
    override fun getStoryPosition(listener: GetStoryPositionListener) {
        jsConsoleListenerQueue.enqueue(
            ConsoleListener(
                listener
            )
        )
        injectJavascript(
            JSPlayspaceAPI.getStoryPosition(),
            object : JSResultListener<String> {
                override fun onResult(result: String) {
                    if (result != "null") {
                        try {
                            // For example "2" yields slide 2; anything toInt rejects, such as
                            // "2.0", becomes GetStoryPositionCastError.
                            listener.onResult(
                                result.toInt()
                            )
                        } catch (e: Exception) {
                            listener.onException(
                                PlayspaceAPIException.GetStoryPositionCastError(
                                    "PlayspacePlayer",
                                    e
                                )
                            )
                        }
                    }
                    jsConsoleListenerQueue.dequeue()
                }
            }
        )
    }

    /**
     * Returns all available slides.
     */
    override fun getStoryTimeline(listener: GetStoryTimelineListener) {
        jsConsoleListenerQueue.enqueue(
            ConsoleListener(
                listener
            )
        )
        injectJavascript(
            JSPlayspaceAPI.getStoryTimeline(),
            object : JSResultListener<String> {
                override fun onResult(result: String) {
                    if (result != "null") {
                        try {
                            // Expects a JSON array of integers, e.g. "[0,1,2]" gives listOf(0, 1,
                            // 2); any other shape becomes GetStoryTimelineDecodeError.
                            listener.onResult(
                                Json.decodeFromString<List<Int>>(
                                    result
                                )
                            )
                        } catch (e: Exception) {
                            listener.onException(
                                PlayspaceAPIException.GetStoryTimelineDecodeError(
                                    "PlayspacePlayer",
                                    e
                                )
                            )
                        }
                    }
                    jsConsoleListenerQueue.dequeue()
                }
            }
        )
    }

    /**
     * Sets the call-to-action label of a slide.
     *
     * @param slideIndex
     * The position of the slide in the story.
     * @param label
     * The new call-to-action button text.
     */
    override fun setCtaLabel(
        slideIndex: Int,
        label: String,
        listener: SetCtaLabelListener?
    ) {
        // With no listener nothing is queued, and the callback below likewise skips the dequeue,
        // keeping pushes and pops balanced.
        if (listener != null) {
            // Unlike the other calls, the slide index (as text) and the label are handed to the
            // ConsoleListener along with the listener.
            jsConsoleListenerQueue.enqueue(
                ConsoleListener(
                    listener,
                    slideIndex.toString(),
                    label
                )
            )
        }
        injectJavascript(
            JSPlayspaceAPI.setCtaLabel(
                slideIndex,
                label
            ),
            object : JSResultListener<String> {
                // The returned string is ignored; this callback never calls the listener directly
                // and only pops the entry queued above.
                override fun onResult(result: String) {
                    if (listener != null) {
                        jsConsoleListenerQueue.dequeue()
                    }
                }
            })
    }

    /**
     * Changes story orientation view.
     *
     * @param layoutType
     * The new orientation of the story.
     */
    override fun setLayout(layoutType: StoryLayout, listener: SetLayoutListener?) {
        if (listener != null) {
            jsConsoleListenerQueue.enqueue(
                ConsoleListener(
                    listener
                )
            )
        }
        injectJavascript(
            JSPlayspaceAPI.setLayout(
                when (layoutType) {
                    // Each layout maps to a member of the page's cnxps.configEnums.LayoutEnum;
                    // because this when is an expression it must stay exhaustive, so a new
                    // StoryLayout constant won't compile without a branch here.
                    StoryLayout.PORTRAIT -> "cnxps.configEnums.LayoutEnum.Portrait"
                    StoryLayout.LANDSCAPE -> "cnxps.configEnums.LayoutEnum.Landscape"
                }
            ),
            object : JSResultListener<String> {
                override fun onResult(result: String) {
                    if (listener != null) {
                        jsConsoleListenerQueue.dequeue()
                    }
                }
            })
    }

    /**
     * Changes the slide in view.
     *
     * @param index
     * The position of the slide in the story.
     */
    override fun setStoryPosition(index: Int, listener: SetStoryPositionListener?) {
        if (listener != null) {
            jsConsoleListenerQueue.enqueue(
                ConsoleListener(
                    listener
                )
            )
        }
        // The index is forwarded unchecked; no range check against the timeline happens on this
        // side.
        injectJavascript(
            JSPlayspaceAPI.setStoryPosition(
                index
            ),
            object : JSResultListener<String> {
                override fun onResult(result: String) {
                    if (listener != null) {
                        jsConsoleListenerQueue.dequeue()
                    }
                }
            })
    }
}
