/*
 * Wraps an ExoPlayer, starting playback when it becomes ready and forwarding buffering, error and
 * end-of-playback changes to a GenericPlayerView. Nothing here registers a player listener, so
 * changes arrive only through calls to onPlaybackStateChanged and onPlayerError. Pausing is paired
 * with seekToResumePosition to return to the saved spot.
 */
package com.dortevan.reuters.framework.genericplayer

import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayer

/**
 * Drives an ExoPlayer and reports buffering, errors and the end of playback to a GenericPlayerView.
 */
class ExoVideoPlayerPresenter
{
    private val mViewGeneric: GenericPlayerView
    // Position in milliseconds captured by pauseAndSavePosition. It stays 0 until the first pause,
    // so seekToResumePosition before then seeks to the start.
    private var mResumePosition: Long = 0
    private val mPlayer: ExoPlayer
    // Cleared on pause, so the next STATE_READY sets playWhenReady again and playback resumes on
    // its own.
    private var mPlaying = false
    // Never reset, so onPlaybackEnded fires at most once per presenter, even if the player ends
    // again after a seek.
    private var mPlaybackEnded = false

    private val durationSeconds: Int
        get() = (mPlayer.duration / 1000).toInt()

    constructor(mViewGeneric: GenericPlayerView, mPlayer: ExoPlayer) {
        this.mViewGeneric = mViewGeneric
        this.mPlayer = mPlayer
    }

    fun release() {
        mPlayer.release()
    }

    fun seekToResumePosition() {
        mPlayer.seekTo(mResumePosition)
    }

    fun pauseAndSavePosition() {
        mPlayer.playWhenReady = false
        mPlaying = false
        mResumePosition = mPlayer.currentPosition
    }

    fun onPlayerError(error: ExoPlaybackException) {
        mViewGeneric.onPlayerError()
    }

    fun onPlaybackStateChanged(playbackState: Int) {
        if (playbackState == ExoPlayer.STATE_READY) {
            if (!mPlaying) {
                mPlaying = true
                mPlayer.playWhenReady = true
            }
            mViewGeneric.setBuffering(false)
        }

        if (playbackState == ExoPlayer.STATE_BUFFERING) {
            mViewGeneric.setBuffering(true)
        }

        //Only send play complete once
        if (playbackState == ExoPlayer.STATE_ENDED && !mPlaybackEnded) {
            mPlaybackEnded = true
            mViewGeneric.onPlaybackEnded()
        }
    }

    companion object {
        private const val TAG = "ExoVideoPlayerPresenter"
    }
}
