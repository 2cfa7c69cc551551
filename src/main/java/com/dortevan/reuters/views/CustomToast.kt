/*
 * Shows a transient message view over an activity or view hierarchy. The factory methods climb
 * from a starting view to a CoordinatorLayout, the content FrameLayout or the outermost
 * FrameLayout passed, inflate the toast layout against it, and set the text and duration. show()
 * adds the view and fades it in, then schedules dismiss() according to the duration; dismiss()
 * fades it out, removes it from the parent and notifies the callback. The action button,
 * swipe-down dismissal and lifecycle callback are configured on the same inflated view through
 * chained setters.
 */
package com.dortevan.reuters.views

import android.animation.Animator
import android.animation.ObjectAnimator
import android.app.Activity
import android.text.TextUtils
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.dortevan.reuters.R

class CustomToast(private val parentView: ViewGroup) {

    companion object {

        /**
         * Duration codes read by show(): LENGTH_INDEFINITE never schedules dismissal, LENGTH_SHORT
         * waits 1500 ms and any other value waits 2750 ms.
         */
        const val LENGTH_SHORT = 0
        const val LENGTH_LONG = 1
        const val LENGTH_INDEFINITE = 2

        /**
         * In milliseconds; a short toast lasts about 250 + 1500 + 180 = 1930 ms from the start of
         * the fade-in to the end of the fade-out.
         */
        private const val DURATION_SHORT_MS = 1500L
        private const val DURATION_LONG_MS = 2750L
        private const val ANIMATION_DURATION_MS = 250L
        private const val DISMISS_ANIMATION_MS = 180L

        /**
         * Finds a suitable parent view to use for [CustomToast].
         *
         * @see CoordinatorLayout
         * @see FrameLayout
         */
        private fun findSuitableParent(view: View?): ViewGroup? {
            // Walks up the parent chain from the given view. A CoordinatorLayout or the
            // FrameLayout with the content id ends the search at once. Every other FrameLayout
            // overwrites fallback, so the highest one on the chain is returned when neither is
            // found. A null view makes one pass with nothing matched and returns null.
            var fallback: ViewGroup? = null
            var currentView = view

            do {

                if (currentView is CoordinatorLayout) {
                    // We've found a CoordinatorLayout, use it
                    return currentView
                } else if (currentView is FrameLayout) {
                    if (currentView.id == android.R.id.content) {
                        // If we've hit the decor content view, then we didn't find a
                        // CoL in the hierarchy, so use it.
                        return currentView
                    }

                    // It's not the content view but we'll use it as our fallback
                    fallback = currentView
                }

                if (currentView != null) {
                    // Else, we will loop and crawl up the view hierarchy and try to find a parent
                    val parent = currentView.getParent()
                    // The walk stops once a parent is not a View, as at the top of a window's
                    // hierarchy.
                    currentView = if (parent is View) parent else null
                }

            } while (currentView != null)

            // If we reach here then we didn't find a CoL or a suitable content view so we'll fallback
            return fallback
        }

        /**
         * Resolves the string with the activity's resources, then delegates to makeText.
         */
        fun makeTextFromResource(activity: Activity, @StringRes textResId: Int, duration: Int): CustomToast? {
            val text = activity.getString(textResId)
            return makeText(activity, text, duration)
        }

        /**
         * Starts the parent search at the activity's content view, so a CoordinatorLayout or the
         * content FrameLayout at or above it is chosen.
         */
        fun makeText(activity: Activity, text: String, duration: Int): CustomToast? {
            return makeTextOnView(
                activity.window.decorView.findViewById(android.R.id.content),
                text, duration
            )
        }

        fun makeTextFromResourceOnView(view: View, @StringRes textResId: Int, duration: Int): CustomToast? {
            val text = view.context.getString(textResId)
            return makeTextOnView(view, text, duration)
        }

        /**
         * Returns null when no CoordinatorLayout or FrameLayout lies on the path from view to the
         * root, including when view is null. The returned toast is not visible until show() is
         * called.
         */
        fun makeTextOnView(view: View?, text: String?, duration: Int): CustomToast? {
            val parent = findSuitableParent(view)

            if (parent != null) {
                val toast = CustomToast(parent)

                toast.setText(text)
                // Assigns the private field directly, which the companion object is allowed to do.
                toast.duration = duration

                return toast
            } else {
                return null
            }
        }
    }

    /**
     * One of the LENGTH_ codes; the initial 0 means LENGTH_SHORT.
     */
    private var duration = 0

    private var callback: ToastCallback? = null

    /**
     * Inflated against parentView for its layout params but not attached; show() adds it when the
     * fade-in starts.
     */
    private val toastView = LayoutInflater.from(parentView.context)
        .inflate(com.dortevan.reuters.cnjp.R.layout.app_toast, parentView, false)

    init {
        toastView.fitsSystemWindows = true
        // Replaces only the bottom padding with the system window's bottom inset, so the content
        // clears the bottom system bars. The insets are returned unconsumed, so other views still
        // receive them.
        ViewCompat.setOnApplyWindowInsetsListener(toastView, object : OnApplyWindowInsetsListener {
            override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
                toastView.setPadding(
                    toastView.paddingLeft,
                    toastView.paddingTop,
                    toastView.paddingRight,
                    insets.systemWindowInsetBottom
                )

                return insets
            }
        })
    }

    /**
     * Fades alpha from 1 to 0 over 180 ms. The view is removed from parentView and onDismissed is
     * called only when the animation ends.
     */
    fun dismiss() {
        ObjectAnimator.ofFloat(toastView, "alpha", 1f, 0f).also {
            it.duration = DISMISS_ANIMATION_MS

            it.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {

                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationStart(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {
                    parentView.removeView(toastView)

                    callback?.onDismissed(this@CustomToast)
                }

            })

            it.start()
        }
    }

    /**
     * True installs a touch listener whose gesture detector calls dismiss() on a downward swipe;
     * false removes any touch listener.
     */
    fun setSwipeToDismiss(swipeToDismiss: Boolean) {

        if (swipeToDismiss) {
            val swipeCallback = SwipeGestureListener(object : SwipeGestureListener.SwipeCallbacks() {
                override fun onSwipeDown() {
                    dismiss()
                }

            })

            toastView.setOnTouchListener(
                GestureTouchListener(GestureDetector(toastView.context, swipeCallback))
            )
        } else {
            toastView.setOnTouchListener(null)
        }
    }

    fun setAction(@StringRes resId: Int, listener: View.OnClickListener?): CustomToast {
        return setAction(toastView.context.getString(resId), listener)
    }

    /**
     * Null or empty text hides the action button and clears its listener. Otherwise the button
     * shows the text. On click it makes itself non-clickable, so later taps are ignored, and then
     * passes the whole toast view, not the button, to the listener.
     */
    fun setAction(text: String?, listener: View.OnClickListener?): CustomToast {
        if (TextUtils.isEmpty(text)) {
            toastView.findViewById<TextView>(R.id.button)!!.visibility = View.GONE
            toastView.findViewById<TextView>(R.id.button)!!.setOnClickListener(null)
        } else {
            toastView.findViewById<TextView>(R.id.button)!!.also {
                it.text = text
                it.visibility = View.VISIBLE
            }
            toastView.findViewById<TextView>(R.id.button)!!.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    view?.isClickable = false

                    if (listener != null) {
                        listener.onClick(toastView)
                    }
                }

            })
        }

        return this
    }

    /**
     * Replaces any earlier callback; null removes it.
     */
    fun withCallback(callback: ToastCallback?): CustomToast {
        this.callback = callback

        return this
    }

    fun setDuration(duration: Int) {
        this.duration = duration
    }

    fun setText(text: String?) {
        toastView.findViewById<TextView>(R.id.title)!!.also {
            it.text = text
        }
    }

    /**
     * Fades alpha from 0 to 1 over 250 ms and adds the view to parentView when the animation
     * starts. When it ends, a dismiss() is posted on the toast view unless the duration is
     * LENGTH_INDEFINITE, and then onShown is called.
     */
    fun show() {
        ObjectAnimator.ofFloat(toastView, "alpha", 0f, 1f).also {
            it.duration = ANIMATION_DURATION_MS

            it.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {

                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationStart(animation: Animator) {
                    parentView.addView(toastView)
                }

                override fun onAnimationEnd(animation: Animator) {
                    if (duration != LENGTH_INDEFINITE) {
                        // Example: duration 0 waits DURATION_SHORT_MS = 1500 ms; 1, or any other
                        // value that is not LENGTH_INDEFINITE, waits 2750 ms.
                        toastView.postDelayed({ dismiss() }, if (duration == LENGTH_SHORT) DURATION_SHORT_MS else DURATION_LONG_MS)
                    }

                    callback?.onShown(this@CustomToast)
                }

            })

            it.start()
        }

    }

    /**
     * Both hooks do nothing by default, so a subclass overrides only the events it needs.
     */
    abstract class ToastCallback {

        open fun onShown(toast: CustomToast) { }

        open fun onDismissed(toast: CustomToast) { }
    }
}
