package com.dortevan.reuters.adapter.onboarding

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.SystemClock
import android.util.SparseArray
import android.view.View
import android.view.animation.DecelerateInterpolator
import kotlin.math.max

/**
 * This class coordinates the animation for the feed items.
 *
 */
class StaggeredFadeAnimator {

    /**
     * Milliseconds between the start of one item's animation and the next item's.
     */
    private val staggerDelay = 100

    private val animationDuration = 250

    private val initialDelay = 100

    /**
     * -1 means nothing has been animated since the last reset. The first animateItem call sets it,
     * and every on-screen delay is measured from it.
     */
    @Suppress("PrivatePropertyName")
    private var startTime: Long = -1

    private var firstAnimatedPosition = -1

    /**
     * Highest position animated so far. Positions at or below it are never animated again, so
     * scrolling back shows those items without a fade.
     */
    private var lastAnimatedPosition = -1

    private val runningAnimations = SparseArray<AnimatorSet>()

    private fun computeDelay(
        position: Int,
        firstVisiblePosition: Int,
        lastVisiblePosition: Int,
        spanCount: Int
    ): Int {
        // the number of items that fit into onscreen
        val onscreenItems = lastVisiblePosition - firstVisiblePosition + 1
        // past the first screen of items, the delay depends only on the column
        if (position - firstAnimatedPosition - 1 - spanCount > onscreenItems - spanCount + 1) {
            // compute the column number
            val column = position % spanCount
            // Example: with spanCount 3, position 7 is in column 1 and waits 200 ms.
            return column * staggerDelay + staggerDelay
        } else {
            // the delay grows with the distance from the first animated item
            val longestDelay = startTime +
                    initialDelay +
                    (position - firstAnimatedPosition) * staggerDelay
            // Example: startTime 1000, firstAnimatedPosition 0, position 4 targets 1000 + 100 +
            // 400 = 1500. At time 1300 the delay is 200. Once the target has passed, the delay is
            // 0.
            return max(0, (longestDelay - SystemClock.uptimeMillis()).toInt())
        }
    }

    fun animateItem(
        itemView: View,
        position: Int,
        firstVisiblePosition: Int,
        lastVisiblePosition: Int,
        spanCount: Int
    ) {
        if (startTime == -1L) {
            startTime = SystemClock.uptimeMillis()
        }
        // animate items only once
        if (position > lastAnimatedPosition) {
            if (firstAnimatedPosition == -1) {
                firstAnimatedPosition = position
            }
            // Hidden before the start delay, so the item does not show at full opacity while it
            // waits.
            itemView.alpha = 0f
            // create the fade in animation
            val fadeIn = ObjectAnimator.ofFloat(itemView, "alpha", 0f, 1f)
            // Integer division: 250 / 3 gives an 83 ms fade inside the 250 ms slide.
            fadeIn.duration = (animationDuration / 3).toLong()
            // create the slide in animation
            val translate =
                ObjectAnimator.ofFloat(itemView, "translationY", (itemView.height * 1 / 2).toFloat(), 0f)
            translate.duration = animationDuration.toLong()
            // compute the initial delay
            val delay = computeDelay(position, firstVisiblePosition, lastVisiblePosition, spanCount)
            // attach the animations and run them
            val animatorSet = AnimatorSet()
            animatorSet.interpolator = DecelerateInterpolator()
            animatorSet.startDelay = delay.toLong()
            animatorSet.playTogether(translate, fadeIn)
            animatorSet.start()
            // remember the animation of this view
            runningAnimations.put(itemView.hashCode(), animatorSet)
            lastAnimatedPosition = position
        }
    }

    fun finishAnimation(itemView: View) {
        // get the animation for each layout and fast forward
        val key = itemView.hashCode()
        runningAnimations[key]?.let {
            it.end()
            runningAnimations.remove(key)
        }
    }

    fun reset() {
        // cancel all running animations
        (0 until runningAnimations.size()).forEach {
            val key = runningAnimations.keyAt(it)
            // cancel stops the animation where it is, so views keep their current alpha and
            // offset.
            runningAnimations.get(key).cancel()
        }
        // reset the state
        runningAnimations.clear()
        firstAnimatedPosition = -1
        lastAnimatedPosition = -1
        startTime = -1
    }
}
