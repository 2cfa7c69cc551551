package com.quadator.connatixplayersdk.external

import android.view.View

/**
 * Interface that defines basic control operations for the CNXPlayer, including methods for video playback control, volume adjustment, video quality adjustment, and obstruction management. It also provides methods to enable and disable advertising.
 */
interface BaseAPI {

    /**
     * Retrieves the current video quality from the player.
     *
     * @param listener The listener that handles the success or failure of this operation.
     */
    fun getQuality(listener: GetQualityListener)

    /**
     * Sets the video quality of the player.
     *
     * @param quality The desired video quality.
     * @param listener The listener that handles the success or failure of this operation.
     */
    fun setQuality(quality: VideoQuality, listener: SetQualityListener? = null)

    /**
     * Starts or resumes video playback.
     *
     * @param listener The listener that handles the success or failure of this operation.
     */
    fun play(listener: PlayListener? = null)

    /**
     * Pauses video playback.
     *
     * @param listener The listener that handles the success or failure of this operation.
     */
    fun pause(listener: PauseListener? = null)

    /**
     * Sets the volume level for the player.
     *
     * @param volume A float value representing the desired volume.
     * @param listener The listener that handles the success or failure of this operation.
     */
    fun setVolume(volume: Float, listener: SetVolumeListener? = null)

    /**
     * Adds a view as a friendly obstruction for the video ads.
     *
     * @param view The view to be added as a friendly obstruction.
     * @param purpose The purpose of the obstruction.
     * @param detailedReason A detailed reason for the obstruction.
     * @param listener The listener that handles the success or failure of this operation.
     */
    fun addFriendlyObstruction(view: View, purpose: ObstructionPurpose, detailedReason: String?, listener: AddFriendlyObstructionListener? = null)

    /**
     * Removes a view from being considered a friendly obstruction for the video ads.
     *
     * @param view The view to be removed from being a friendly obstruction.
     * @param listener The listener that handles the success or failure of this operation.
     */
    fun removeFriendlyObstruction(view: View, listener: RemoveFriendlyObstructionListener? = null)

    /**
     * Disables the advertising functionality on the player.
     *
     * @param listener The listener that handles the success or failure of this operation.
     */
    fun disableAdvertising(listener: DisableAdvertisingListener? = null)

    /**
     * Enables the advertising functionality on the player.
     *
     * @param listener The listener that handles the success or failure of this operation.
     */
    fun enableAdvertising(listener: EnableAdvertisingListener? = null)

}
