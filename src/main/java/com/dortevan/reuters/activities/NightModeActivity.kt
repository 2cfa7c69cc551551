/*
 * Keeps each subclass's day or night look in line with a stored preference. onCreate compares the
 * preference with the night bits of the current configuration. On a mismatch it only changes
 * AppCompat's default night mode. On a match it colours the status bar and sets the orientation.
 * From onCreate until onDestroy the activity listens for preference changes and repeats the
 * comparison when the night-mode key changes. It also forwards user interaction to a pool from the
 * app component and offers a lazily built id-to-view cache.
 */
package com.dortevan.reuters.activities

import android.annotation.SuppressLint
import android.content.SharedPreferences
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import com.dortevan.reuters.cnjp.R
import com.dortevan.reuters.framework.AppComponentHolder
import com.dortevan.reuters.util.AppPreferences
import com.dortevan.reuters.util.DeviceUtils
import com.dortevan.reuters.viewmodel.AdViewPool
import com.dortevan.reuters.views.navigation.NavigationItem

abstract class NightModeActivity : AppCompatActivity(),
    SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Defaults to null; subclasses override it to supply their own item.
     */
    open fun getNavigationItem(): NavigationItem? = null

    private var viewModel: AdViewPool? = null

    private var viewCache: HashMap<Int, View>? = null

    /**
     * Masks uiMode so only the night bits are compared; an undefined night state counts as day.
     */
    private fun isNightMode(): Boolean {
        return (resources.configuration.uiMode
                and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
    }

    private fun applyNightMode(nightMode: Boolean) {
        // False maps to forced day, so the configuration follows the preference.
        AppCompatDelegate.setDefaultNightMode(if (nightMode) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO)
    }

    @SuppressLint("SourceLockedOrientationActivity")
    protected open fun updateOrientation() {
        // Tablets keep free rotation while phones are locked to portrait; subclasses may override
        // this.
        if (DeviceUtils.isTablet(this)) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        } else {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        var isNightMode = false
        super.onCreate(savedInstanceState)
        val appComponent = AppComponentHolder.getInstance(this)
        viewModel = appComponent.viewModelFactory
        // Registered here and removed in onDestroy, so the activity gets preference changes only
        // between the two.
        AppPreferences.registerListener(this, this)
        isNightMode = AppPreferences.getBoolean(
            this,
            R.string.pref_key_night_mode
        )

        // On a mismatch the status bar and orientation are left alone in this pass, because only
        // the default night mode is changed.
        if (isNightMode != isNightMode()) {
            applyNightMode(isNightMode)
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                window.statusBarColor = getColor(R.color.background_color_primary)
                var flags = window.decorView.systemUiVisibility
                // Clearing the light-status-bar flag at night gives light icons on the dark bar;
                // setting it by day gives dark icons.
                if (isNightMode) {
                    flags = flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
                } else {
                    flags = flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                }
                window.decorView.systemUiVisibility = flags
            }
            updateOrientation()
        }
    }

    override fun onDestroy() {
        AppPreferences.unregisterListener(this, this)
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        var isNightMode = false
        // Only the night-mode key is acted on; other keys and a null key are ignored, and a
        // missing value reads as false.
        if (key != null) {
            run {
                if (TextUtils.equals(
                        getString(R.string.pref_key_night_mode),
                        key
                    )
                ) {
                    isNightMode = AppPreferences.getBoolean(
                        this,
                        key,
                        false
                    )
                    if (isNightMode != isNightMode()) {
                        applyNightMode(isNightMode)
                    }
                }
            }
        }
    }

    override fun onUserInteraction() {
        super.onUserInteraction()
        // Does nothing if called before onCreate has set the pool.
        viewModel?.scheduleCountReset()
    }

    open fun clearViewCache() {
        viewCache?.clear()
    }

    // Looks a view up by id once and keeps it for later calls.
    @SuppressLint("UseSparseArrays")
    open fun findViewCached(id: Int): View? {
        var cache = viewCache
        if (cache == null) {
            cache = HashMap()
            viewCache = cache
        }
        // The return inside the lambda leaves the method before getOrPut stores anything, so a
        // missing view yields null and is looked up again on the next call.
        return cache.getOrPut(id) { findViewById<View>(id) ?: return null }
    }
}
