package com.dortevan.reuters.fragments

import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import androidx.fragment.app.Fragment
import com.dortevan.reuters.App
import com.dortevan.reuters.cnjp.R
import com.dortevan.reuters.data.NowVideoBundle
import com.dortevan.reuters.framework.AppComponentHolder
import com.dortevan.reuters.framework.BusProvider
import com.dortevan.reuters.framework.ReutersTvDataPresenter
import com.dortevan.reuters.framework.ReutersTvView
import com.dortevan.reuters.framework.analytics.AnalyticsConfig
import com.dortevan.reuters.providers.ProgramDurationPrefs
import com.dortevan.reuters.util.AppPreferences
import com.dortevan.reuters.util.NetworkUtils
import com.dortevan.reutersplayer.data.Chapter
import com.dortevan.reutersplayer.interfaces.CoreModuleFactory
import com.dortevan.reutersplayer.player.VideoPlayer
import javax.inject.Inject

/**
 * Fragment that manages the data and state of Reuters TV
 */
class TvDataFragment : Fragment(), ReutersTvView, SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * The controller used to communicate with the Reuters TV core module.
     */
    private val controller: ReutersTvDataPresenter

    /**
     * Tag used to track this class.
     */
    private val fragmentName = "ReutersTvDataFragment"

    /**
     * Timer used to check for new Reuters TV data.
     */
    private val refreshTask = object : Runnable {
        // Reloads only if data is already loaded, then re-posts itself every 15 minutes; the loop
        // ends once cancelRefresh clears refreshHandler.
        override fun run() {
            this@TvDataFragment.refreshIfAvailable(true)
            if (refreshHandler != null) {
                refreshHandler!!.postDelayed(this, refreshIntervalMs)
            }
        }
    }

    /**
     * Interval in milliseconds in which the Reuters TV Configuration will be checked.
     */
    private val refreshIntervalMs = 1000L * 60 * 15 // 15 minutes

    /**
     * Helper class for saving/fetching Reuters TV duration preferences
     */
    @Inject
    lateinit var helper: ProgramDurationPrefs

    /**
     * Guards refreshHandler. showLoading calls cancelRefresh while holding it, which works because
     * JVM monitors are reentrant.
     */
    private val lock = Any()

    /**
     * Refresh handler used to periodically query for Reuters TV configuration settings.
     */
    private var refreshHandler: Handler? = null

    /**
     * The player instance used for playing Reuters TV chapters.
     */
    var videoPlayer: VideoPlayer? = null

    /**
     * Any Reuters TV chapter recently requested by the user.
     */
    var chapter: Chapter? = null

    /**
     * Whether the player was last set playing. Kept here, in the retained fragment, so the TV
     * screen can resume playback after it is recreated.
     */
    private var playbackActive = false

    fun isPlaying(): Boolean = playbackActive

    fun setPlaying(playing: Boolean) {
        playbackActive = playing
    }

    fun markPlaying() {
        playbackActive = true
    }

    /**
     * True if the data should be refreshed once the fragment is resumed.
     */
    private var refreshOnResume: Boolean = false

    /**
     * Read from the controller on each access. It stays null until the controller holds an
     * edition, so timed refreshes never trigger a first load.
     */
    val data: NowVideoBundle?
        get() = controller.edition

    /**
     * Runs at construction, before the fragment has a context, so the module factory gets the
     * application context.
     */
    init {
        val moduleFactory = CoreModuleFactory.newInstance(App.getAppContext())
        val moduleProgram = moduleFactory.coreProgramModule
        controller = ReutersTvDataPresenter(this, moduleProgram)
    }

    /**
     * Reloads the Reuters TV data if a refresh was requested and data has already been loaded.
     *
     * @param force true if the force a refresh
     */
    private fun refreshIfAvailable(force: Boolean) {
        if (force && data != null) {
            loadData()
        }
    }

    /**
     * Checks if the application is set up to auto-play Reuters TV.
     */
    override fun hasContent(): Boolean {
        // A detached fragment reports no content. The Wi-Fi setting counts only while Wi-Fi is
        // connected, because && binds tighter than ||.
        if (context != null) {
            val data = AppPreferences
                    .getString(context!!, getString(R.string.pref_key_autoplay), "")
            // Check if auto-play is enabled.
            return (data == getString(R.string.profile_settings_autoplay_on)
                    || data == getString(R.string.profile_settings_autoplay_wifi) && NetworkUtils.isWifiConnected(context))
        }
        return false
    }

    /**
     * Removes the pending tick and drops the handler so a tick already running does not re-post.
     */
    fun cancelRefresh() {
        synchronized(lock) {
            if (refreshHandler != null) {
                refreshHandler?.removeCallbacks(refreshTask)
                refreshHandler = null
            }
        }
    }

    /**
     * Requests the player to get the latest Reuters TV data.
     */
    fun loadData() {
        val duration = helper.getSavedDuration()
        controller.fetchProgram(duration)
    }

    /**
     * Specifies which program is to be displayed, specified by its guid.
     *
     * @param guid Unique identifier for the listing.
     */
    fun selectProgram(guid: String) {
        controller.filter = guid
    }

    /**
     * Resets the program filter of the controller.
     */
    fun isProgramActive(): Boolean {
        // Returns the result of controller.resetFilter(), so each call also resets the program
        // filter.
        return controller.resetFilter()
    }

    override fun getEditionKey(): String {
        return AnalyticsConfig.getRegionCode()
    }

    /**
     * Restarts the timer when loading begins or when none exists; an inactive call keeps a running
     * timer. Handler() binds to the calling thread's Looper, which must exist.
     */
    override fun showLoading(active: Boolean) {

        synchronized(lock) {
            if (active || refreshHandler == null) {
                cancelRefresh()
                refreshHandler = Handler()
                if (refreshHandler != null) {
                    refreshHandler?.postDelayed(refreshTask, refreshIntervalMs)
                }
            }
        }
    }

    /**
     * Occurs when Reuters TV has been loaded/updated
     *
     * @param data Data returned by the core module.
     */
    override fun showData(data: Any) {
        BusProvider.getBus().post(data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppComponentHolder.getInstance(context).inject(this)
        // Kept across configuration changes, so the controller, timer and player survive rotation.
        setRetainInstance(true)
    }

    override fun onDestroy() {
        cancelRefresh()
        videoPlayer?.releasePlayer()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        BusProvider.getBus().unregister(this)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        BusProvider.getBus().register(this)
        if (refreshOnResume) {
            refreshOnResume = false
            this.refreshIfAvailable(true)
        }
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        // Only a change to the program-duration key reloads, using the newly saved duration.
        if (context != null && TextUtils.equals(ProgramDurationPrefs.getPrefKey(context!!), key)) {
            this.loadData()
        }
    }

    override fun onStart() {
        super.onStart()
        // The listener lives from onStart to onStop; context!! throws if this runs while detached.
        AppPreferences.registerListener(context!!, this)
    }

    override fun onStop() {
        super.onStop()
        AppPreferences.unregisterListener(context!!, this)
    }

    companion object TvDataFragmentCompanion {

        /**
         * Tag used to identify this fragment.
         */
        val logTag = "REUTERS_TV_DATA_FRAG"
    }
}
