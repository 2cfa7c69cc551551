/*
 * Turns a fling into one of four swipe callbacks. The axis with the larger movement picks the
 * direction. The fling must then pass 100 in both distance and velocity on that axis. Nothing
 * fires otherwise, or when no listener was given.
 */
package com.dortevan.reuters.views

import android.view.GestureDetector
import android.view.MotionEvent
import kotlin.math.abs

class SwipeGestureListener(private val listener: SwipeCallbacks? = null) : GestureDetector.SimpleOnGestureListener() {

    /**
     * Every callback defaults to doing nothing, so callers override only the directions they need.
     */
    open class SwipeCallbacks {
        open fun onSwipeRight(){}
        open fun onSwipeLeft(){}
        open fun onSwipeUp(){}
        open fun onSwipeDown(){}
    }

    private val distanceThreshold = 100
    private val velocityThreshold = 100

    override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        // Android passes no start event when the gesture began before the detector saw it.
        if (e1 == null) return false
        try {
            val diffY = e2.y - e1.y
            val diffX = e2.x - e1.x
            // E.g. diffX 150, diffY -40 and velocityX 300 give a right swipe; equal movement on
            // both axes falls to the vertical check.
            if (abs(diffX) > abs(diffY)) {
                if (abs(diffX) > distanceThreshold && abs(velocityX) > velocityThreshold) {
                    if (diffX > 0) {
                        listener?.onSwipeRight()
                    } else {
                        listener?.onSwipeLeft()
                    }
                }
            } else if (abs(diffY) > distanceThreshold && abs(velocityY) > velocityThreshold) {
                if (diffY > 0) {
                    listener?.onSwipeDown()
                } else {
                    listener?.onSwipeUp()
                }
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }

        // Always false, so the fling is never reported as consumed.
        return false
    }
}
