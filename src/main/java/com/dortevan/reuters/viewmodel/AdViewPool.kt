package com.dortevan.reuters.viewmodel

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.doubleclick.PublisherAdView
import com.dortevan.reuters.cnjp.R
import com.dortevan.reuters.framework.AppComponentHolder
import com.dortevan.reuters.util.AppPreferences
import java.lang.ref.WeakReference
import java.util.Stack
import javax.inject.Inject

internal class AdViewPool(private val context: Context) : SharedPreferences.OnSharedPreferenceChangeListener {

    @Inject
    lateinit var preferenceManager: AppPreferences

    // Maximum number of views that we cache in each pool
    private val maxPoolSize = 3

    // Map adUnitId to WeakReferences to contained ViewGroups,
    // so the ViewGroups can be gargage collected
    private val pool = HashMap<String, Stack<WeakReference<ViewGroup>>>()

    // Map adUnitId to counts of impressions that have occurred recently
    private val impressionCounts = HashMap<String, Int>()

    // Expiry for the impression counter is 15 minutes (15 * 60 * 1000)
    private val expiryMillis: Long = 900000

    private val handler = Handler()

    init {
        AppComponentHolder.getInstance(context).inject(this)
        preferenceManager.registerListener(this)
    }

    @SuppressLint("InflateParams")
    private fun createAdContainer(context: Context, adUnitId: String): ViewGroup {
        val width = context.resources.getDimensionPixelSize(R.dimen.ads_banner_width)
        val height = context.resources.getDimensionPixelSize(R.dimen.ads_banner_height)

        // Create and configure PublisherAdView
        val adView = PublisherAdView(context)
        adView.adUnitId = adUnitId
        adView.setAdSizes(AdSize.MEDIUM_RECTANGLE)
        adView.layoutParams =
                FrameLayout.LayoutParams(width, height, Gravity.CENTER)

        // Create container
        val adContainer = LayoutInflater.from(context)
                .inflate(R.layout.template_ad, null) as ViewGroup
        adContainer.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, height)
        adContainer.addView(adView)
        return adContainer
    }

    // Returns a Stack containing the ViewGroups for the given adUnitId
    private fun stackFor(adUnitId: String): Stack<WeakReference<ViewGroup>> = pool[adUnitId]
        ?: Stack<WeakReference<ViewGroup>>().also { pool[adUnitId] = it }

    // Ensures any which have been garbage collected are flushed out of the Stack,
    // and returns the Stack for the given adUnitId.
    fun purgeCleared(adUnitId: String): Stack<WeakReference<ViewGroup>> {
        val adStack = stackFor(adUnitId)
        adStack.run { removeAll { it.get() == null } }
        return adStack
    }

    // Creates a new ad container for the given adUnitId and adds it to the pool
    fun prefetch(adUnitId: String?) {
        if(adUnitId == null) return
        val adStack = purgeCleared(adUnitId)
        if(adStack.size >= maxPoolSize) return
        val adContainer = createAdContainer(context, adUnitId)
        adStack.push(WeakReference(adContainer))
    }

    // Acquire an ad container using the given adUnitId,
    // either from the pool if one is available, or from a new instance
    fun acquire(context: Context, adUnitId: String): ViewGroup {
        val adStack = stackFor(adUnitId)
        // If there's a cached view available, return it
        adStack.apply {
            for(i in 0 until size) {
                val view = adStack.pop().get()
                if(view != null) {
                    return view
                }
            }
        }

        // Return a new one
        return createAdContainer(context, adUnitId)
    }

    // Returns the number of times the specified adUnitId has been accessed since the
    // counter was last reset
    fun incrementCount(adUnitId: String): Int {
        val storedCount = impressionCounts[adUnitId]
        val newCount = if(!impressionCounts.containsKey(adUnitId) || storedCount == null) 0
                else storedCount + 1
        impressionCounts[adUnitId] = newCount
        return newCount
    }

    // Store a view for later reuse
    fun release(adUnitId: String, view: ViewGroup) {
        val adStack = stackFor(adUnitId)
        adStack.apply {
            // Add this view to the cache if a spot is available
            if(maxPoolSize > adStack.size) adStack.push(WeakReference(view))
        }
    }

    // Remove all views from the cache
    fun clearAll() {
        // Release the AdView instances
        for(adUnitId in pool.keys) {
            pool[adUnitId]?.forEach { it.clear() }
        }
        pool.clear()
    }

    // Remove all the views for the specified adUnitId
    fun removeAdUnit(adUnitId: String) {
        purgeCleared(adUnitId)
        pool.remove(adUnitId)
    }

    // Reset all request counts, to be called at regular intervals
    fun scheduleCountReset() {
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed(object : Runnable {
            override fun run() {
                // Clear all impression counters
                impressionCounts.clear()
            }
        }, expiryMillis)
    }

    // Remove any Stacks which are empty
    fun removeEmptyStacks() {
        val iterator = pool.keys.iterator()
        while(iterator.hasNext()) {
            purgeCleared(iterator.next()).apply {
                if(isEmpty()) iterator.remove()
            }
        }
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String?) {
        if(!TextUtils.equals(context.getString(R.string.pref_key_qa_ads), key)) return

        // If the QA ads setting has changed, flush the cache
        clearAll()
    }
}
