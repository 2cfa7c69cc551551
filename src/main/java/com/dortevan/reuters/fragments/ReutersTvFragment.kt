/*
 * Shows a program video in a player above a list of its items, and keeps the list selection, the
 * item description and the ad state in step with the player's chapter updates. Program data
 * arrives on the event bus as a NowContainer in obtainVideo, which binds the list through
 * bindItems and the player through bindVideo. The player and the data are held by a TvDataFragment
 * that is found by tag, so they can be picked up again when this fragment is recreated. Switching
 * to or from full screen moves the video layout between the home content view and this fragment's
 * own container by rebuilding the player view, and it also sets window flags and the requested
 * orientation. Listeners are attached in onStart and detached in onStop, and playback, selection
 * and analytics-session state are carried across recreation in the saved-state bundle.
 */
package com.dortevan.reuters.fragments

import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.ViewFlipper

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.material.snackbar.Snackbar
import com.squareup.otto.Subscribe
import com.dortevan.reuters.R.id
import com.dortevan.reuters.cnjp.R
import com.dortevan.reuters.adapter.ReutersTvAdapter
import com.dortevan.reuters.data.NowContainer
import com.dortevan.reuters.data.NowItemList
import com.dortevan.reuters.data.NowVideoBundle
import com.dortevan.reuters.framework.BusProvider
import com.dortevan.reuters.framework.AppComponentHolder
import com.dortevan.reuters.framework.analytics.AnalyticsTracker
import com.dortevan.reuters.framework.analytics.PageViewTracker
import com.dortevan.reuters.framework.analytics.ScreenAnalytics
import com.dortevan.reuters.framework.SocialLinkResolver
import com.dortevan.reuters.providers.ProgramDurationPrefs
import com.dortevan.reuters.receivers.ConnectivityReceiver
import com.dortevan.reuters.util.AppPreferences
import com.dortevan.reuters.util.applyColorScheme
import com.dortevan.reuters.views.BackPressListener
import com.dortevan.reuters.views.ChildMarker
import com.dortevan.reutersplayer.data.Chapter
import com.dortevan.reutersplayer.data.ReutersNowListItem
import com.dortevan.reutersplayer.data.TimelineDescriptorItem
import com.dortevan.reutersplayer.framework.VideoPlayerUsageTracker
import com.dortevan.reutersplayer.interfaces.ChapterUpdateListener
import com.dortevan.reutersplayer.interfaces.MediaControlsListener
import com.dortevan.reutersplayer.model.VideoUsageTrackerProperties
import com.dortevan.reutersplayer.player.ExoPlayerFactory
import com.dortevan.reutersplayer.player.VideoPlayer
import com.dortevan.reutersplayer.views.VideoPlayerView

import io.reactivex.Single
import io.reactivex.SingleOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

/**
 * Each listener interface is served by a method of this class. Bus, connectivity and preference
 * registrations are made only between onStart and onStop.
 */
class ReutersTvFragment : Fragment(),
    ChapterUpdateListener,
    ReutersTvAdapter.ReutersTvListener,
    MediaControlsListener,
    SwipeRefreshLayout.OnRefreshListener,
    Refreshable,
    SharedPreferences.OnSharedPreferenceChangeListener,
    BackPressListener,
    ConnectivityReceiver.ConnectivityListener {

    /**
     * Only one snackbar is kept. showSnackbar dismisses the previous one before showing a new one,
     * and bindVideo dismisses it once data has been bound.
     */
    private var snackbar: Snackbar? = null
    /**
     * Written on an io thread in shareStory and read by the share observer on the main thread. It
     * is reset to null when the resolved link is empty.
     */
    private var storyTitle: String? = null
    /**
     * Created lazily by findCachedViewById and cleared in onDestroyView.
     */
    private var viewCache: HashMap<Int, View?>? = null
    /**
     * Ignores unknown JSON properties. In this class it is exposed only through getMapper.
     */
    private val mapper: ObjectMapper =
        ObjectMapper().disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES)
    /**
     * Receives this fragment as its listener. It is registered in onStart and unregistered in
     * onStop.
     */
    private val networkReceiver = ConnectivityReceiver(this)
    /**
     * Set to null by bindItems when the selection is cleared, so that the next bind builds a fresh
     * adapter with no stale selection.
     */
    private var adapter: ReutersTvAdapter? = null
    private var layoutManager: LinearLayoutManager? = null
    /**
     * The same instance is stored in dataFragment.videoPlayer. bindVideo replaces both of them
     * together.
     */
    private var player: VideoPlayer? = null
    private var playerView: VideoPlayerView? = null
    /**
     * Stays null until program data arrives. obtainVideo compares its video URI with incoming data
     * to decide whether the player must be rebuilt.
     */
    private var videoItem: NowVideoBundle? = null
    /**
     * True when the data fragment had no player in onActivityCreated. It forces a rebuild on the
     * next obtainVideo, and bindVideo clears it.
     */
    private var playerMissing = false
    /**
     * Follows the type of the current chapter. While it is true, the description is blanked and
     * pull-to-refresh is disabled.
     */
    private var adPlaying = false
    private var dataFragment: TvDataFragment? = null
    private var listData: NowItemList? = null
    private var errorRefreshButton: View? = null
    private var swipeRefresh: SwipeRefreshLayout? = null
    private var rootView: ViewGroup? = null
    /**
     * Set by onError and cleared by bindVideo. While it is set, obtainVideo always rebuilds the
     * player and onConnectivityChanged keeps the error page shown.
     */
    private var playbackError = false
    private var fullScreen = false
    /**
     * Has three states. Null means no resume is pending. True or false is the playing state
     * recorded in onStop or restored from the bundle. onStart clears it after resuming.
     */
    private var wasPlayingOnStop: Boolean? = null
    /**
     * Uptime in milliseconds when the fragment stopped or saved its state. It is compared against
     * resumeWindowMillis in onStart.
     */
    private var stoppedAtMillis: Long = 0
    /**
     * Guards startSession and endSession, so each of them tracks its event only when the flag
     * actually changes.
     */
    private var sessionStarted = false
    private var savingState = false
    /**
     * Wall-clock time in milliseconds of the last player rebuild. With the value -1, the freshness
     * check in onRefresh fails, so the first pull always reloads.
     */
    private var lastUpdateTime: Long = -1

    /**
     * Playback resumes in onStart only if the fragment restarts within 2000 ms of stopping.
     */
    private val resumeWindowMillis = 2000
    /**
     * 120000 ms. A pull-to-refresh within this time after the last rebuild does not reload.
     */
    private val refreshIntervalMillis = 2 * 60 * 1000

    private var currentDescription: String? = ""
    /**
     * The value -1 means no item is selected, and it is then not pushed to the adapter.
     */
    private var currentItemId: Long = -1
    private var currentItemPosition: Int = RecyclerView.NO_POSITION

    /**
     * A single instance is kept, so the same listener object that was added to a player view can
     * later be removed from it.
     */
    private val usageTracker = UsageTrackerListener()
    /**
     * GUID of the last story that tracked story.started. It is saved across recreation so the same
     * story is not reported twice.
     */
    private var playingStoryGuid = ""

    /**
     * First looks for a fragment in the parent manager by container id, then in the child manager
     * by tag. It yields null when neither exists or when the one found is not a ChildMarker.
     */
    private val durationsBottomSheet: ChildMarker?
        get() {
            return (fragmentManager!!.findFragmentById(R.id.duration_popup_window)
                ?: childFragmentManager.findFragmentByTag("DurationsBottomSheet")) as? ChildMarker
        }

    /**
     * These values are used as ViewFlipper.displayedChild indices, so they must match the order of
     * the flipper's children in the layout.
     */
    private object ViewState {
        const val loadingState = 0
        const val contentState = 1
        const val emptyState = 2
        const val errorState = 3
    }

    /**
     * Posted on the bus by setFullScreen, and only when the mode actually changes.
     */
    enum class ScreenMode {
        FULL_SCREEN,
        MINIMIZED
    }

    object PauseAction
    object MinimizeAction

    /**
     * Keys written in onSaveInstanceState and read in onViewCreated. fullScreenKey is read in
     * onActivityCreated instead.
     */
    private object SavedStateKeys {
        val currentItemIdKey = "current_item_id"
        val currentItemPositionKey = "current_item_position"
        val descriptionKey = "current_item_description"
        val fullScreenKey = "full_screen_mode"
        val videoPlayingKey = "is_video_playing"
        val adPlayingKey = "is_ad_playing"
        val stoppedTimeKey = "fragment_stopped_time"
        val sessionStartedKey = "is_session_started"
        val playingGuidKey = "playing_video_guid"
        val errorStateKey = "playback_error_state"
        val lastUpdateTimeKey = "last_update_time"
    }

    /**
     * While an ad is playing, the text is blanked whatever is passed in. Before the view exists,
     * the lookup yields null and nothing happens.
     */
    fun setDescription(description: String? = "") {
        (findCachedViewById(R.id.reuters_tv_video_description) as TextView?)?.text =
            if (adPlaying) "" else description
    }

    @Subscribe
    fun getActionPause(action: PauseAction) {
        pausePlayer()
    }

    /**
     * Uses the same toggle as the full-screen button rather than a dedicated minimize path.
     */
    @Subscribe
    fun getActionMinimize(action: MinimizeAction) {
        onClickFullScreenButton()
    }

    @Suppress("unused")
    fun getMapper() = mapper

    /**
     * Does nothing when the fragment has no view. Any earlier snackbar is dismissed first, so at
     * most one is visible.
     */
    private fun showSnackbar(text: String, duration: Int) {
        val root = view ?: return

        snackbar?.dismiss()

        snackbar = Snackbar.make(root, text, duration)
            .apply {
                view.setBackgroundResource(R.color.gray_55)
                view.findViewById<TextView>(com.quadator.connatixplayersdk.R.id.snackbar_text)?.let {
                    // The text colour is resolved only while the fragment is attached, because
                    // requireContext would throw otherwise.
                    if (this@ReutersTvFragment.context != null) {
                        it.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.white
                            )
                        )
                    }
                }
            }

        snackbar?.show()
    }

    /**
     * A null container or null content is ignored. The player is rebuilt when it was missing,
     * after a playback error, on the first video, or when the video URI changes. Example: a
     * refresh with the same URI and no error gives update = false, so the items are rebound, the
     * selection is kept and the player keeps running.
     */
    @Subscribe
    fun obtainVideo(container: NowContainer?) {
        var update = playerMissing || playbackError

        container?.nowContent?.let { next ->

            videoItem?.let {
                if (it.nowVideo.videoUri != next.nowVideo.videoUri) {
                    update = true
                }
            }

            // Without a previous video the player is always rebuilt
            if (videoItem == null) {
                update = true
            }

            // Assigned before binding because bindVideo reads videoItem.
            videoItem = next

            bindItems(next.nowItems, update)
            bindVideo(update)
        }
    }

    /**
     * With clearSelection, the adapter, the selected id and position, and the ad flag are all
     * reset. Without it, an existing adapter only has its items replaced and keeps its selection.
     */
    fun bindItems(items: NowItemList, clearSelection: Boolean) {
        listData = items

        if (clearSelection) {
            adapter = null
            currentItemId = -1L
            currentItemPosition = RecyclerView.NO_POSITION
            setAdPlaying(false)
        }

        // A new adapter is created only while the fragment is attached. It takes over any
        // selection restored from saved state, such as currentItemId after recreation.
        if (adapter == null && context != null) {
            adapter = ReutersTvAdapter(requireContext(), this)
            adapter?.items = items.nowItems
            currentItemId.takeIf { it != -1L }?.also {
                adapter?.selectedId = it
            }
            currentItemPosition.takeIf { it != RecyclerView.NO_POSITION }?.also {
                adapter?.selectedPosition = it
            }
        } else {
            adapter?.items = items.nowItems
        }

        (findCachedViewById(R.id.reuters_tv_video_list) as RecyclerView?)?.adapter = adapter
        adapter?.adPlaying = adPlaying
    }

    /**
     * Always stops the refresh spinner and hides the snackbar. The rest runs only once video data
     * exists.
     */
    private fun bindVideo(clearSelection: Boolean) {

        swipeRefresh?.isRefreshing = false
        snackbar?.dismiss()

        videoItem?.let {
            (findCachedViewById(R.id.reuters_tv_view_flipper) as ViewFlipper?)?.displayedChild =
                ViewState.contentState

            // Rebuild path. The update time is stamped, the old player is released from the view,
            // and a new player is stored in the data fragment and read back, so both hold the same
            // instance. Full screen is then left and the orientation lock is released.
            if (clearSelection || player == null) {

                lastUpdateTime = System.currentTimeMillis()

                playerView?.releasePlayer()

                dataFragment?.videoPlayer = ExoPlayerFactory.newSimpleInstance(activity)
                player = dataFragment?.videoPlayer

                player?.setChapterUpdateListener(this@ReutersTvFragment)

                if (fullScreen) {
                    exitImmersiveMode()
                    setFullScreen(false)
                }

                activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            }

            // The third argument is false only when the selection is being cleared and the data
            // fragment is not marked as playing. In every other case it is true.
            playerView?.setPlayer(
                player,
                it.nowVideo,
                (!clearSelection || dataFragment?.isPlaying() == true),
                clearSelection
            )

            playerMissing = false
            playbackError = false
        }
    }

    /**
     * Acts only while the player is playing, and keeps the data fragment's playing flag in step.
     */
    fun pausePlayer() {

        player?.let {
            if (it.isPlaying) {
                player?.pausePlayback()
                dataFragment?.setPlaying(false)
            }
        }
    }

    private fun requestSensorOrientation() {

        if (activity != null) {
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
        }
    }

    /**
     * Centres the item using the average height of the visible rows. Example: rows 3 to 7 are
     * visible, so count is 5. A list 1000 px tall gives 200 px per row, so the offset is 400 and
     * the item's top lands at 400, which is the middle of the list. Nothing happens when no rows
     * are visible or the list has not been measured.
     */
    private fun scrollToItem(position: Int) {
        val offset = layoutManager?.findFirstVisibleItemPosition() ?: -1
        val count = (layoutManager?.findLastVisibleItemPosition() ?: -1) - offset + 1
        val itemsHeight = (findCachedViewById(R.id.reuters_tv_video_list) as RecyclerView?)
            ?.measuredHeight ?: 0

        if (count > 0 && itemsHeight > 0) {
            val singleItem = itemsHeight / count
            val itemOffset = (itemsHeight - singleItem) / 2
            layoutManager?.scrollToPositionWithOffset(position, itemOffset)
        }
    }

    /**
     * Also disables pull-to-refresh while an ad plays.
     */
    private fun setAdPlaying(adPlaying: Boolean) {
        this.adPlaying = adPlaying

        adapter?.adPlaying = adPlaying
        swipeRefresh?.isEnabled = !adPlaying
    }

    /**
     * Does nothing when the mode is unchanged, so the player and the bus are told only about real
     * transitions.
     */
    private fun setFullScreen(fullScreen: Boolean) {
        if (this.fullScreen != fullScreen) {
            this.fullScreen = fullScreen
            player?.setFullScreen(fullScreen)
            BusProvider.getBus()
                .post(if (fullScreen) ScreenMode.FULL_SCREEN else ScreenMode.MINIMIZED)
        }
    }

    /**
     * Detaches the video layout from its current parent and swaps in a new VideoPlayerView. It
     * rebinds the existing player without clearing the selection, then attaches the layout to the
     * home content view when forced, or otherwise back at the top of this fragment's container.
     * The layout is found through the view cache because, once moved, it is no longer under this
     * fragment's view.
     */
    private fun rebuildVideoLayout(force: Boolean) {

        val layout = findCachedViewById(R.id.reuters_tv_video_layout) as RelativeLayout?

        (layout?.parent as? ViewGroup)?.removeView(
            findCachedViewById(R.id.reuters_tv_video_layout) as RelativeLayout?
        )

        playerView?.let {
            // The tracker listener is removed from the outgoing view so that events are not
            // reported twice.
            it.usageTracker?.removeVideoPlayerUsageTrackerListners(usageTracker)
        }

        (findCachedViewById(R.id.video_player_frame) as AspectRatioFrameLayout?)
            ?.removeView(playerView)

        playerView = VideoPlayerView(activity)

        (findCachedViewById(R.id.video_player_frame) as AspectRatioFrameLayout?)
            ?.addView(playerView)

        playerView?.setMediaControlsListener(this)

        playerView?.usageTracker?.setVideoPlayerUsageTrackerListners(usageTracker)

        if (context != null) {
            playerView?.findViewById<TextView>(R.id.video_duration)?.setTextColor(
                ContextCompat.getColor(requireContext(), android.R.color.white)
            )
            playerView?.findViewById<TextView>(R.id.video_duration_played)?.setTextColor(
                ContextCompat.getColor(requireContext(), android.R.color.white)
            )
        }
        playerView?.findViewById<View>(R.id.story_overlay)?.setBackgroundColor(0)

        // Attaches the current player to the new view. clearSelection is false, so no new player
        // is created unless none exists.
        bindVideo(false)

        if (force) {
            rootView?.rootView?.findViewById<ViewGroup>(R.id.home_content_view)
                ?.addView(findCachedViewById(R.id.reuters_tv_video_layout) as RelativeLayout?)
        } else {
            val container =
                findCachedViewById(R.id.reuters_tv_video_container) as LinearLayout?
            container?.addView(
                findCachedViewById(R.id.reuters_tv_video_layout) as RelativeLayout?,
                0
            )
        }
    }

    /**
     * Picks up the player and data held by the data fragment, and loads data if there is none. A
     * saved full-screen state is honoured only in landscape. Example: when recreated in portrait,
     * full screen is forced off even if the bundle says true.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        dataFragment =
            activity?.supportFragmentManager?.findFragmentByTag(TvDataFragment.logTag) as TvDataFragment
        player = dataFragment?.videoPlayer
        videoItem = dataFragment?.data
        // Makes the next obtainVideo rebuild the player when the data fragment held none.
        playerMissing = player == null

        if (videoItem == null) {
            dataFragment?.loadData()
        }

        val orientation = activity?.resources?.configuration?.orientation
        val mode = savedInstanceState?.getBoolean(SavedStateKeys.fullScreenKey, false) ?: false
        if (orientation != Configuration.ORIENTATION_LANDSCAPE) {
            setFullScreen(false)
        } else {
            setFullScreen(mode)
        }
        if (fullScreen) {
            enterImmersiveMode()
        }
    }

    /**
     * Hides the system bars, allows the layout to extend past the screen limits, and moves the
     * video layout into the home content view.
     */
    private fun enterImmersiveMode() {
        activity?.window?.let { window ->
            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
            window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    or View.SYSTEM_UI_FLAG_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
        }
        rebuildVideoLayout(true)
    }

    /**
     * Restores the system UI and puts the video layout back into this fragment's container.
     */
    private fun exitImmersiveMode() {
        activity?.window?.let { window ->
            window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
        }
        rebuildVideoLayout(false)
    }

    /**
     * Consumes back only in full screen. It returns to sensor orientation and leaves full screen.
     * Otherwise it returns false so the caller handles back.
     */
    override fun onBackPressed(): Boolean {
        return if (fullScreen) {
            requestSensorOrientation()
            setFullScreen(false)
            exitImmersiveMode()
            true
        } else {
            false
        }
    }

    /**
     * In portrait, entering full screen only requests landscape orientation; immersive mode is
     * entered here only when the screen is already landscape. Leaving full screen unlocks the
     * orientation and restores the normal layout.
     */
    override fun onClickFullScreenButton() {
        if (!fullScreen) {
            setFullScreen(true)
            val orientation = activity?.resources?.configuration?.orientation
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                enterImmersiveMode()
            } else {
                activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            }
        } else {
            setFullScreen(false)
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            exitImmersiveMode()
        }

    }

    /**
     * Sensor orientation is requested only on first creation, not when the fragment is restored.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppComponentHolder.getInstance(context).inject(this)

        if (savedInstanceState == null) {
            requestSensorOrientation()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        rootView = inflater.inflate(
            R.layout.fragment_reuters_tv_layout,
            container, false
        ) as ViewGroup

        // Keeps the screen on while the view exists. The flag is cleared when the fragment is
        // hidden and in onDestroyView.
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        return rootView
    }

    /**
     * The analytics session is ended only when the fragment is not being destroyed to save its
     * state.
     */
    override fun onDestroy() {
        if (!savingState) {
            player?.videoUsageTrackerProperties?.let {
                usageTracker.endSession(it)
            }
        }
        super.onDestroy()
    }

    /**
     * Errors whose text contains "audioTrackUnderrun", matched case-insensitively, are ignored.
     * Any other error leaves full screen, pauses playback, marks the error and shows the error
     * page.
     */
    override fun onError(error: String?, exception: Exception?) {
        if (error?.contains("audioTrackUnderrun", true) == true) {
            return
        }

        if (fullScreen) {
            setFullScreen(false)
            exitImmersiveMode()
        }
        pausePlayer()
        playbackError = true
        (findCachedViewById(R.id.reuters_tv_view_flipper) as ViewFlipper?)?.displayedChild =
            ViewState.errorState
    }

    /**
     * Hiding pauses playback and drops the keep-screen-on flag, and showing restores both. In
     * either case, data is reloaded if the data fragment holds none.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        if (hidden) {
            pausePlayer()
            activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            requestSensorOrientation()
            activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }

        dataFragment?.let {
            videoItem = it.data

            if (videoItem == null) {
                it.loadData()
            }
        }
    }

    /**
     * A null URL is ignored. The ad page view is tracked before the URL is opened in a view
     * intent.
     */
    override fun onMoreInfoClicked(adClickUrl: String?) {

        adClickUrl?.let { url ->

            trackAdPageLoad()

            activity?.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(url)
                )
            )
        }
    }

    /**
     * Example: a pull 90 s after the last rebuild finds the program fresh, because lastUpdateTime
     * + 120000 is still in the future, and it only shows a short snackbar (-1 is LENGTH_SHORT). A
     * pull after 3 min shows an indefinite snackbar (-2) and reloads; that snackbar is dismissed
     * by bindVideo.
     */
    override fun onRefresh() {

        if (lastUpdateTime + refreshIntervalMillis > System.currentTimeMillis()) {

            showSnackbar("Program is up-to-date.", -1)
            swipeRefresh?.isRefreshing = false

        } else {

            showSnackbar("Updating Program...", -2)
            dataFragment?.loadData()
        }
    }

    /**
     * Playback, selection, error and analytics state are written here so that onViewCreated and
     * onActivityCreated can restore them.
     */
    override fun onSaveInstanceState(state: Bundle) {
        super.onSaveInstanceState(state)

        adapter?.selectedId?.toLong()?.let {
            state.putLong(SavedStateKeys.currentItemIdKey, it)
        }
        adapter?.selectedPosition?.let {
            state.putInt(SavedStateKeys.currentItemPositionKey, it)
        }

        state.putString(SavedStateKeys.descriptionKey, currentDescription)
        state.putBoolean(SavedStateKeys.fullScreenKey, fullScreen)
        // After onStop has paused the player, isPlaying would read false, so the state recorded at
        // stop takes precedence.
        if (wasPlayingOnStop != null) {
            state.putBoolean(SavedStateKeys.videoPlayingKey, wasPlayingOnStop ?: false)
        } else {
            state.putBoolean(SavedStateKeys.videoPlayingKey, player?.isPlaying ?: false)
        }
        state.putBoolean(SavedStateKeys.adPlayingKey, adPlaying)
        // Stored as the stop time, so the 2000 ms resume window in onStart is measured from the
        // moment of saving.
        state.putLong(SavedStateKeys.stoppedTimeKey, SystemClock.uptimeMillis())
        state.putBoolean(SavedStateKeys.sessionStartedKey, sessionStarted)
        state.putString(SavedStateKeys.playingGuidKey, playingStoryGuid)
        state.putBoolean(SavedStateKeys.errorStateKey, playbackError)
        state.putLong(SavedStateKeys.lastUpdateTimeKey, lastUpdateTime)

        // This marks the instance as being recreated, so onDestroy leaves the analytics session
        // open; sessionStarted is carried over in the bundle. onStart resets this flag.
        savingState = true
    }

    /**
     * Playback is paused when the program-duration preference for this context changes.
     */
    override fun onSharedPreferenceChanged(sp: SharedPreferences?, key: String?) {

        context?.let {
            if (TextUtils.equals(ProgramDurationPrefs.DurationKeys.getPrefKey(it), key)) {
                player?.pausePlayback()
            }
        }
    }

    /**
     * The order matters. The player is paused first, and it is resumed only when it was playing at
     * stop and fewer than 2000 ms have passed. Example: stopped at uptime 10000 and started at
     * 11500 gives 1500, so playback resumes. Started at 12500, it stays paused.
     */
    override fun onStart() {
        super.onStart()
        savingState = false

        BusProvider.getBus().register(this)

        if (context != null) {
            networkReceiver.register(requireContext())

            AppPreferences.registerListener(requireContext(), this)
        }

        playerView?.showTheSurfaceView()
        player?.setChapterUpdateListener(this)
        pausePlayer()
        playerView?.showTheSurfaceView()

        if (wasPlayingOnStop == true &&
            (SystemClock.uptimeMillis() - stoppedAtMillis) < resumeWindowMillis
        ) {
            player?.resumePlayback()
            dataFragment?.markPlaying()
            wasPlayingOnStop = null
        }

        playerView?.setMediaControlsListener(this)

        playerView?.usageTracker?.setVideoPlayerUsageTrackerListners(usageTracker)
    }

    /**
     * The playing state must be read before pausePlayer, which would otherwise make it false. All
     * listeners attached in onStart are detached here.
     */
    override fun onStop() {
        super.onStop()

        wasPlayingOnStop = player?.isPlaying ?: false
        pausePlayer()
        playerView?.hideTheSurfaceView()
        player?.removeChapterUpdateListener(this)
        playerView?.setMediaControlsListener(null)
        playerView?.usageTracker?.removeVideoPlayerUsageTrackerListners(usageTracker)
        stoppedAtMillis = SystemClock.uptimeMillis()
        BusProvider.getBus().unregister(this)

        if (context != null) {
            networkReceiver.unregister(requireContext())

            AppPreferences.unregisterListener(requireContext(), this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (findCachedViewById(R.id.toolbar) as Toolbar?)?.let {
            it.title = arguments?.getString("title")
            // Reuses a duration sheet that is already shown, and creates a new one only if none is
            // found.
            it.menu.add(R.string.reuters_now_program_length).setOnMenuItemClickListener {
                (durationsBottomSheet ?: DurationsBottomSheetFragment())
                    .show(childFragmentManager, DurationsBottomSheetFragment.TAG)
                true
            }.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
        }

        playerView = rootView?.findViewById(R.id.reuters_tv_video_view)
        playerView?.findViewById<View>(R.id.story_overlay)?.setBackgroundColor(0)

        (findCachedViewById(R.id.video_player_frame) as AspectRatioFrameLayout?)
            ?.setAspectRatio(16f / 9f)

        errorRefreshButton = rootView?.findViewById(R.id.reuters_tv_video_error_refresh)
        // Retry rebinds the list with a cleared selection and rebuilds the player.
        errorRefreshButton?.setOnClickListener {
            bindItems(videoItem!!.nowItems, true)
            bindVideo(true)
        }

        layoutManager = LinearLayoutManager(context)
        (findCachedViewById(R.id.reuters_tv_video_list) as RecyclerView?)?.let {
            it.layoutManager = layoutManager!!
        }
        // Reattaches an adapter that survived view recreation.
        if (adapter != null) {
            (findCachedViewById(R.id.reuters_tv_video_list) as RecyclerView?)?.adapter = adapter
        }

        setDescription(currentDescription)

        // Restores the state written in onSaveInstanceState. The selection is pushed to the
        // adapter only when it was actually set.
        savedInstanceState?.let {
            setAdPlaying(it.getBoolean(SavedStateKeys.adPlayingKey, false))
            currentDescription = it.getString(SavedStateKeys.descriptionKey)
            setDescription(currentDescription)
            currentItemId = it.getLong(SavedStateKeys.currentItemIdKey, -1)
            currentItemId.takeIf { itemId -> itemId != -1L }?.also { itemId ->
                adapter?.selectedId = itemId
            }
            currentItemPosition = it.getInt(SavedStateKeys.currentItemPositionKey, -1)
            currentItemPosition.takeIf { pos -> pos != RecyclerView.NO_POSITION }
                ?.also { pos ->
                    adapter?.selectedPosition = pos
                }
            stoppedAtMillis = it.getLong(SavedStateKeys.stoppedTimeKey, 0)
            wasPlayingOnStop = it.getBoolean(SavedStateKeys.videoPlayingKey, false)
            sessionStarted = it.getBoolean(SavedStateKeys.sessionStartedKey)
            // A missing or empty saved GUID becomes an empty string.
            playingStoryGuid =
                if (it.getString(SavedStateKeys.playingGuidKey)?.isEmpty() ?: true)
                    ""
                else
                    it.getString(SavedStateKeys.playingGuidKey)!!
            playbackError = it.getBoolean(SavedStateKeys.errorStateKey)
            lastUpdateTime = it.getLong(SavedStateKeys.lastUpdateTimeKey)
        }

        swipeRefresh = rootView?.findViewById(R.id.reuters_tv_swipe_refresh_layout)
        swipeRefresh?.applyColorScheme()

        swipeRefresh?.setOnRefreshListener(this)
        // Pull-to-refresh starts disabled if an ad was playing when the state was saved.
        swipeRefresh?.isEnabled = !adPlaying
    }

    /**
     * At the end of the program, playback is paused and the data fragment's flag is cleared.
     */
    override fun playBackFinished() {
        player?.pausePlayback()
        dataFragment?.setPlaying(false)
    }

    /**
     * Seeks the player to the chapter of the tapped item and resumes playback.
     */
    override fun onItemClicked(timelineId: Long) {
        player?.navigateToChapterWithId(timelineId)
        player?.resumePlayback()
    }

    override fun onShareClicked(item: ReutersNowListItem) {
        shareStory(item.seoStoryUrl, item.title)
    }

    /**
     * Resolves the share link on an io thread and handles the result on the main thread. An empty
     * link or an exception ends in onError, which does nothing, so the share is dropped without a
     * message.
     */
    override fun shareStory(url: String, title: String) {
        Single.create(SingleOnSubscribe<String> { e ->
            try {
                val wikiUrl: String? = SocialLinkResolver.resolveSocialLink(url)

                if (wikiUrl.isNullOrEmpty()) {
                    storyTitle = null
                    e.onError(IllegalStateException("Url is empty"))
                    return@SingleOnSubscribe
                }

                storyTitle = title

                e.onSuccess(wikiUrl!!)
            } catch (ex: Exception) {
                e.onError(Throwable(ex.localizedMessage))
            }
        })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                createShareObserver()
            )
    }

    /**
     * On success it pauses playback and builds a plain-text share of "title: link via Reuters
     * News". It tracks a share event using properties for the current chapter, or the player's
     * general properties when there are none, and then opens a chooser.
     */
    private fun createShareObserver(): DisposableSingleObserver<String> {

        return object : DisposableSingleObserver<String>() {
            override fun onSuccess(wikiUrl: String) {
                player?.pausePlayback()
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "text/plain"
                intent.putExtra(Intent.EXTRA_SUBJECT, storyTitle)
                intent.putExtra(
                    Intent.EXTRA_TEXT, String.format(
                        "%s: %s via Reuters News",
                        storyTitle, wikiUrl
                    )
                )

                var playerProperties = player?.getVideoUsageTrackerProperties(
                    dataFragment?.chapter?.info
                )

                if (playerProperties == null) {
                    playerProperties = player?.videoUsageTrackerProperties
                }

                AnalyticsTracker.trackEvent(
                    "video_player.story.shared",
                    AnalyticsTracker.videoProperties(playerProperties!!)
                )

                context?.startActivity(Intent.createChooser(intent, storyTitle))
            }

            override fun onError(error: Throwable) {
            }
        }
    }

    /**
     * Precedence is error page, then content when connected with data, then loading when connected
     * without data, and otherwise the empty page. Example: offline with data shows the empty page
     * and pauses playback; reconnecting without data shows loading and triggers a load.
     */
    override fun onConnectivityChanged(connected: Boolean) {

        (findCachedViewById(R.id.reuters_tv_view_flipper) as ViewFlipper?)?.displayedChild =
            when {
                playbackError -> ViewState.errorState
                connected && videoItem != null -> ViewState.contentState
                connected -> ViewState.loadingState
                else -> ViewState.emptyState
            }

        if (!connected) {
            player?.let { pauseIfPlaying(it) }
        }

        if (connected && videoItem == null) {
            dataFragment?.loadData()
        }
    }

    /**
     * Same check as pausePlayer, but for a player passed in by the caller.
     */
    private fun pauseIfPlaying(player: VideoPlayer) {

        if (player.isPlaying) {
            player.pausePlayback()
            dataFragment?.setPlaying(false)
        }
    }

    /**
     * Records a page view for the ad landing page, and is called just before the ad URL is opened.
     */
    private fun trackAdPageLoad() {
        PageViewTracker.trackPageView(
            PageViewTracker.PageViewType.PAGE_LOAD,
            ScreenAnalytics(
                "tabbar_reuternow/ad",
                "ad",
                "ad"
            )
        )
    }

    /**
     * Starting play opens an analytics session, which is tracked only if none is open. Pausing
     * clears only the data fragment's flag.
     */
    override fun togglePlay(play: Boolean) {

        if (play) {
            player?.videoUsageTrackerProperties?.let {
                usageTracker.startSession(it)
            }

            dataFragment?.markPlaying()
        } else {
            dataFragment?.setPlaying(false)
        }
    }

    /**
     * Highlights the chapter in the list and sets the ad flag from the chapter type. It tints the
     * list background for ads, remembers the chapter in the data fragment, and updates the
     * description and scroll position.
     */
    override fun updateCurrentChapter(chapter: Chapter) {
        adapter?.selectedId = chapter.id
        setAdPlaying(chapter.type == TimelineDescriptorItem.Type.AD)

        if (context != null) {
            (findCachedViewById(R.id.reuters_now_list_parent) as FrameLayout?)?.apply {
                if (adPlaying) {
                    setBackgroundColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.transparent_blackish
                        )
                    )
                } else {
                    setBackgroundColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.rtv_list_item_not_selected
                        )
                    )
                }
            }
        }

        dataFragment?.chapter = chapter

        // When the chapter id matches no list item, the index is -1, so the description is cleared
        // and the list is not scrolled.
        val items = listData?.nowItems ?: emptyList()
        val index = items.indexOfFirst { it.id == chapter.id }

        if (index != -1) {
            currentDescription = items[index].description
            setDescription(currentDescription)
            scrollToItem(index)
        } else {
            setDescription("")
        }
    }

    /**
     * Called from onDestroyView so views from a destroyed hierarchy are not returned.
     */
    fun clearFindViewByIdCache() {
        viewCache?.clear()
    }

    // Views are cached by id so the video layout stays reachable after it is moved
    // out of the fragment's own view hierarchy.
    fun findCachedViewById(viewId: Int): View? {
        // Misses are stored as null and looked up again on the next call, so a view that appears
        // later is still found.
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var cached = viewCache?.get(viewId)
        if (cached == null) {
            // Returns null before onCreateView and after the view is destroyed.
            val root = view ?: return null
            cached = root.findViewById(viewId)
            viewCache?.put(viewId, cached)
        }
        return cached
    }

    override fun onDestroyView() {
        super.onDestroyView()
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        clearFindViewByIdCache()
    }

    /**
     * Scrolls the item list back to its first item.
     */
    override fun refresh() {
        (findCachedViewById(R.id.reuters_tv_video_list) as RecyclerView?)?.scrollToPosition(0)
    }

    /**
     * Inner class, so it reads and writes the fragment's sessionStarted and playingStoryGuid. The
     * session-finished, session-started and share callbacks track nothing.
     */
    private inner class UsageTrackerListener : VideoPlayerUsageTracker {

        override fun onVideoPlayerAdClicked(properties: VideoUsageTrackerProperties) {
            AnalyticsTracker.trackEvent(
                "video_player.ad.clicked",
                AnalyticsTracker.videoProperties(properties)
            )
        }

        override fun onVideoPlayerAdFinished(properties: VideoUsageTrackerProperties) {
            AnalyticsTracker.trackEvent(
                "video_player.ad.finished",
                AnalyticsTracker.videoProperties(properties)
            )
        }

        override fun onVideoPlayerAdStarted(properties: VideoUsageTrackerProperties) {
            AnalyticsTracker.trackEvent(
                "video_player.ad.started",
                AnalyticsTracker.videoProperties(properties)
            )
        }

        override fun onVideoPlayerProgramFinished(properties: VideoUsageTrackerProperties) {
            AnalyticsTracker.trackEvent(
                "video_player.program.finished",
                AnalyticsTracker.videoProperties(properties)
            )
        }

        override fun onVideoPlayerSessionFinished(properties: VideoUsageTrackerProperties) {
        }

        override fun onVideoPlayerSessionStarted(properties: VideoUsageTrackerProperties) {
        }

        /**
         * Adds completion seconds and percentage to the common video properties.
         */
        override fun onVideoPlayerStoryFinished(properties: VideoUsageTrackerProperties) {

            AnalyticsTracker.trackEvent(
                "video_player.story.finished",
                mapOf(
                    "video_player_story_completion_secs" to properties.video_player_story_completion_secs,
                    "video_player_story_completion_pct" to properties.video_player_story_completion_pct
                ) + AnalyticsTracker.videoProperties(properties)
            )
        }

        /**
         * The percentage is read from video_player_video_completion_ptc but sent under the story
         * completion key.
         */
        override fun onVideoPlayerStoryQuartile(properties: VideoUsageTrackerProperties) {

            AnalyticsTracker.trackEvent(
                "video_player.story.quartile",
                mapOf(
                    "video_player_story_completion_pct" to properties.video_player_video_completion_ptc
                ) + AnalyticsTracker.videoProperties(properties)
            )
        }

        override fun onVideoPlayerStorySeeked(properties: VideoUsageTrackerProperties) {

            AnalyticsTracker.trackEvent(
                "video_player.story.seeked",
                mapOf(
                    "video_player_seek_type" to properties.video_player_seek_type,
                    "video_player_seek_secs" to properties.video_player_seek_secs
                ) + AnalyticsTracker.videoProperties(properties)
            )
        }

        override fun onVideoPlayerStorySkipped(properties: VideoUsageTrackerProperties) {

            AnalyticsTracker.trackEvent(
                "video_player.story.skipped",
                mapOf(
                    "video_player_story_skip_type" to properties.video_player_skip_type
                ) + AnalyticsTracker.videoProperties(properties)
            )
        }

        /**
         * Tracks story.started once for each distinct, non-blank GUID, and opens a session first
         * if none is open. Example: the same GUID reported again after recreation matches the
         * restored playingStoryGuid and is skipped.
         */
        override fun onVideoPlayerStoryStarted(properties: VideoUsageTrackerProperties) {

            properties.video_player_story_guid?.let { guid ->

                if (!guid.isBlank() && playingStoryGuid != guid) {
                    playingStoryGuid = guid

                    startSession(properties)

                    AnalyticsTracker.trackEvent(
                        "video_player.story.started",
                        AnalyticsTracker.videoProperties(properties)
                    )
                }
            }
        }

        override fun onVideoPlayerStoryShare(properties: VideoUsageTrackerProperties) {
        }

        override fun onUiInteraction(properties: VideoUsageTrackerProperties) {
            AnalyticsTracker.trackEvent(
                "ui.interaction",
                mapOf(
                    "ui_element" to properties.ui_element,
                    "ui_element_state" to properties.ui_element_state,
                    "analytics_schema" to properties.analytics_schema
                )
            )
        }

        /**
         * Tracks session.started only on the change from not started to started.
         */
        fun startSession(properties: VideoUsageTrackerProperties) {

            if (!sessionStarted) {
                sessionStarted = true
                AnalyticsTracker.trackEvent(
                    "video_player.session.started",
                    AnalyticsTracker.videoProperties(properties)
                )
            }
        }

        /**
         * Tracks session.finished only when a session is open, so repeated calls from togglePlay
         * and onDestroy report it once.
         */
        fun endSession(properties: VideoUsageTrackerProperties) {

            if (sessionStarted) {
                sessionStarted = false
                AnalyticsTracker.trackEvent(
                    "video_player.session.finished",
                    AnalyticsTracker.videoProperties(properties)
                )
            }
        }
    }

    companion object {

        /**
         * Creates the fragment without arguments.
         */
        fun createFragment(): ReutersTvFragment {
            return ReutersTvFragment()
        }
    }
}
