/*
 * Plays one video from a URL in ExoPlayer, hiding the toolbar and system bars in landscape.
 * start() launches only when the URL and MIME type are non-empty. onCreate reads them back and
 * builds a SimpleExoPlayer whose media source depends on the MIME type. It attaches that player
 * both to the view and to an ExoVideoPlayerPresenter, which also receives this activity as its
 * GenericPlayerView. The player's listener forwards state changes and errors to the presenter. The
 * lifecycle drives it in order: onStop calls pauseAndSavePosition, onStart calls
 * seekToResumePosition, and onDestroy calls release.
 */
package com.dortevan.reuters.activities

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.RelativeLayout
import androidx.appcompat.app.AlertDialog
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.source.ExtractorMediaSource
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.dortevan.reuters.cnjp.R
import com.dortevan.reuters.framework.analytics.PageViewTracker
import com.dortevan.reuters.framework.analytics.ScreenAnalytics
import com.dortevan.reuters.framework.genericplayer.ExoVideoPlayerPresenter
import com.dortevan.reuters.framework.genericplayer.GenericPlayerView
import com.dortevan.reuters.framework.genericplayer.VideoKeys
import com.dortevan.reuters.framework.VideoFormat
import com.dortevan.reuters.views.navigation.NavigationItem
import kotlinx.android.synthetic.main.activity_generic_video_player.*

/**
 * Activity that loads a video into an ExoPlayer instance
 */
class GenericVideoPlayerActivity : NightModeActivity(), GenericPlayerView {

    //region static members

    companion object {
        @JvmField
        val launcher = this

        /**
         * Does nothing when videoUrl or contentType is null or empty, so onCreate can force-unwrap
         * both extras; usn may be null, which only turns off page tracking.
         */
        fun start(context: Context, videoUrl: String?, contentType: String?, usn: String?) {
            if (!TextUtils.isEmpty(videoUrl) && !TextUtils.isEmpty(contentType)) {
                val intent = Intent(context, GenericVideoPlayerActivity::class.java)
                intent.putExtra(VideoKeys.urlKey, videoUrl)
                intent.putExtra(VideoKeys.mimeTypeKey, contentType)
                intent.putExtra(VideoKeys.usnKey, usn)
                context.startActivity(intent)
            }
        }
    }

    //endregion

    //region members

    val TAG = "ExoVideoPlayerActivity"
    // Assigned in onCreate right after the player is built; every use goes through a safe call.
    private var presenter: ExoVideoPlayerPresenter? = null
    // When non-empty, onStart records a page view for this id.
    var usn: String? = null

    //endregion

    //region functions

    override fun setBuffering(isLoading: Boolean) {
        val loadingIndicator = video_player_loading
        loadingIndicator.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    // Backing out ends the screen as if the user had pressed back.
    override fun onPlaybackEnded() {
        // Close the video player
        onBackPressed()
    }

    // Hides the loading indicator so it does not keep spinning behind the dialog. The dialog
    // cannot be cancelled, so only OK closes it, and the activity stays open afterwards.
    override fun onPlayerError() {
        setBuffering(false)
        val builder = AlertDialog.Builder(this)
        builder.setCancelable(false)
        builder.setPositiveButton(R.string.common_ok) { dialog, _ -> dialog.dismiss() }
        builder.setMessage(R.string.error_offline_unable_to_load_content)
        val dialog = builder.create()
        dialog.show()
    }

    //endregion

    //region lifecycle

    override fun onConfigurationChanged(newConfig: Configuration) {
        // Android calls this instead of recreating the activity when the activity handles the
        // change itself; toolbar and system UI then follow the new orientation.
        super.onConfigurationChanged(newConfig)
        updateSystemUiForOrientation()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_generic_video_player)

        //Keep backlight on
        window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        //Get intent extras from the intent passed in
        val videoUrl = intent.getStringExtra(VideoKeys.urlKey)
        val mimeType = intent.getStringExtra(VideoKeys.mimeTypeKey)
        usn = intent.getStringExtra(VideoKeys.usnKey)



        //CREATE and PREPARE STATUS BAR AND TOOLBAR
        setupToolbarWithStatusBar()

        //load and create the player
        val player = createPlayer(videoUrl!!, mimeType!!, this)
        // The same player instance is rendered by the view and driven by the presenter, which the
        // listener from createPlayer reaches through the presenter field.
        generic_video_player.player = player
        presenter = ExoVideoPlayerPresenter(this, player)

        generic_video_player.setControllerVisibilityListener { }


        // Applies the starting orientation's UI, since onConfigurationChanged only runs on later
        // changes.
        updateSystemUiForOrientation()
    }

    override fun onDestroy() {
        presenter?.release()
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        // Pairs with pauseAndSavePosition in onStop, so playback picks up at the saved position
        // after returning from the background.
        presenter?.seekToResumePosition()

        //page tracking
        usn?.let {
            // For example, usn "123" is tracked with page id "tabbar_feeds/video_123".
            if (!TextUtils.isEmpty(it)) {
                val pageViewType = PageViewTracker.PageViewType.PAGE_LOAD
                PageViewTracker.trackPageView(pageViewType, createScreenAnalytics(it))
            }
        }

    }


    override fun onStop() {
        super.onStop()
        presenter?.pauseAndSavePosition()
    }

    //endregion

    //region helper

    //Utils to create the player and its events
    private fun createPlayer(url: String, contentType: String, context: Context): SimpleExoPlayer {
        // The meter is handed to the data source factory, which reports loaded data to it.
        val bandwidthMeter = DefaultBandwidthMeter()
        val videoTrackSelectionFactory = AdaptiveTrackSelection.Factory()
        val trackSelector = DefaultTrackSelector(videoTrackSelectionFactory)
        val player = ExoPlayerFactory.newSimpleInstance(context, trackSelector)
        // Produces DataSource instances through which media data is loaded.
        val dataSourceFactory = DefaultDataSourceFactory(context, Util.getUserAgent(context, context.getString(com.quadator.connatixplayersdk.R.string.app_name)), bandwidthMeter)

        // Picks the media source for the content type
        val mediaSource = when (contentType) {
            // An MP4 type gets an extractor-based source. The HLS and GPP types both get an HLS
            // source. Any other type yields null.
            VideoFormat.MP4.mimeType -> ExtractorMediaSource.Factory(dataSourceFactory).createMediaSource(Uri.parse(url))
            VideoFormat.HLS.mimeType, VideoFormat.GPP.mimeType -> HlsMediaSource.Factory(dataSourceFactory).createMediaSource(Uri.parse(url))
            else -> null
        }

        // Prepare the player with the source.
        player.prepare(mediaSource)

        // Forward player state changes and errors to the presenter
        player.addListener(object : Player.EventListener {
            override fun onTimelineChanged(p: Timeline?, manifest: Any?, reason: Int) {
                // Do Nothing
            }

            override fun onTracksChanged(trackGroups: TrackGroupArray, trackSelections: TrackSelectionArray) {
                // Do Nothing
            }

            override fun onLoadingChanged(isLoading: Boolean) {
                // Do Nothing
            }

            // Only the playback state is forwarded; playWhenReady is not passed on, so the
            // presenter decides what each state means.
            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                presenter?.onPlaybackStateChanged(playbackState)
            }

            override fun onRepeatModeChanged(repeatMode: Int) {
                // Do Nothing
            }

            override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
                // Do Nothing
            }

            // Playback errors are handed to the presenter as they arrive.
            override fun onPlayerError(error: ExoPlaybackException) {
                presenter?.onPlayerError(error)
            }

            override fun onPositionDiscontinuity(reason: Int) {
                // Do Nothing
            }

            override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
                // Do Nothing
            }

            override fun onSeekProcessed() {
                // Do Nothing
            }

        })

        return player
    }

    private fun createScreenAnalytics(videoId: String): ScreenAnalytics {
        // The id appears both inside the page id and as contentType.
        val pageId = "tabbar_feeds/video_$videoId"
        return ScreenAnalytics(
                pageId = pageId,
                actionName = "video",
                contentType = videoId
        )
    }

    private fun updateSystemUiForOrientation() {
        // Landscape is treated as fullscreen: the toolbar is hidden and the navigation bar is
        // hidden along with the status bar. Portrait keeps IMMERSIVE_STICKY and FULLSCREEN, so the
        // status bar stays hidden and the navigation bar shows.
        val isFS = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        player_toolbar.visibility = if (isFS) {
            View.GONE
        } else {
            View.VISIBLE
        }

        if (window != null) {
            // Cleared on every call, both on creation and on each orientation change.
            window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
            val uiOptions = if (isFS) View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION else View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_FULLSCREEN
            window.decorView.systemUiVisibility = uiOptions
        }
    }

    private fun setupToolbarWithStatusBar() {
        //Setup status bar and toolbar
        val statusBarHeightResourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        if (statusBarHeightResourceId > 0) {
            //Set top margin of status bar height in AppBarLayout
            val appBarLayout = appbar_layout
            val layoutParams = appBarLayout.layoutParams as RelativeLayout.LayoutParams
            // Adds to the existing margin rather than replacing it, pushing the app bar below the
            // status bar area; it runs once, from onCreate.
            layoutParams.topMargin += resources.getDimensionPixelSize(statusBarHeightResourceId)
            appbar_layout.layoutParams = layoutParams
        }

        //Set the toolbar
        setSupportActionBar(player_toolbar)

        // Hide action bar title
        supportActionBar?.setDisplayShowTitleEnabled(false)
        // Shows the up arrow with no title beside it.
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    //endregion

    //region overrides

    override fun getNavigationItem(): NavigationItem {
        // Navigation item titled "video" for this screen.
        return NavigationItem().also {
            it.title = "video"
        }
    }

    //endregion

}
