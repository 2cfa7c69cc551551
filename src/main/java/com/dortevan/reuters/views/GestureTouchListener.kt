package com.dortevan.reuters.views

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

/**
 * Allows for custom gesture detection over a view handling
 */
class GestureTouchListener(private val gestureDetector: GestureDetector) : View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // Returns the detector's result; true consumes the touch.
        return gestureDetector.onTouchEvent(event)
    }
}
