/*
 * Displays a configurable notification view inside a chosen parent, with an optional title,
 * description, image, action button and swipe-down dismissal. The Builder picks the parent: either
 * the given view itself, or the result of walking up to a CoordinatorLayout or content
 * FrameLayout. It then creates a Snackbar2 with the chosen layout and fills in text, image and
 * duration. show() adds the view fully transparent and, after a post, runs a combined fade and
 * height animation whose end schedules dismiss() and calls onShown. dismiss() plays the same
 * animation in reverse, then removes the view and calls onDismissed.
 */
package com.dortevan.reuters.views

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.dortevan.reuters.cnjp.R

/**
 * With useDirectParent false, the view pads its bottom by the system window inset; with true,
 * insets are left alone.
 */
class Snackbar2(private val parentView: ViewGroup, layoutId: Int, useDirectParent: Boolean) {

    companion object {

        /**
         * Duration codes mapped when the show animation ends: SHORT 1500 ms, MEDIUM 2750 ms, LONG
         * 10 000 ms, and INDEFINITE means no automatic dismissal. Any unknown value falls back to
         * 1500 ms.
         */
        const val LENGTH_SHORT = 0
        const val LENGTH_MEDIUM = 1
        const val LENGTH_LONG = 2
        const val LENGTH_INDEFINITE = 3

        private const val DURATION_SHORT_MS = 1500L
        private const val DURATION_MEDIUM_MS = 2750L
        private const val DURATION_LONG_MS = 10 * 1000L
        private const val ANIMATION_DURATION_MS = 250L
    }

    private var duration = 0

    private var callback: Callback? = null

    private val snackbarView = LayoutInflater.from(parentView.context).inflate(layoutId, parentView, false)

    /**
     * These lookups are null when a layout lacks the id. Every setter checks before use, so a
     * layout may omit any of these parts.
     */
    private val titleView = snackbarView.findViewById<TextView>(R.id.title)

    private val descriptionView = snackbarView.findViewById<TextView>(R.id.description)

    private val imageView = snackbarView.findViewById<ImageView>(R.id.image)

    private val actionView = snackbarView.findViewById<TextView>(R.id.button)

    init {
        if (!useDirectParent) {
            snackbarView.fitsSystemWindows = true

            // Replaces only the bottom padding with the system window's bottom inset and returns
            // the insets unconsumed, so other views still receive them.
            ViewCompat.setOnApplyWindowInsetsListener(snackbarView, object : OnApplyWindowInsetsListener {
                override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {

                    snackbarView.setPadding(
                        snackbarView.paddingLeft,
                        snackbarView.paddingTop,
                        snackbarView.paddingRight,
                        insets.systemWindowInsetBottom
                    )

                    return insets
                }
            })
        }
    }

    /**
     * Builds a set that animates alpha between 0 and 1 and the layout height between 0 and the
     * measured height, in the direction given by show. The set's duration, the platform's short
     * animation time, is applied to both children when it runs. On end, a show schedules dismiss()
     * and calls onShown; a hide removes the view and calls onDismissed.
     */
    private fun createShowHideAnimator(show: Boolean): Animator {
        val alphaAnimator = ObjectAnimator.ofFloat(
            snackbarView,
            "alpha",
            if (show) 0f else 1f,
            if (show) 1f else 0f
        ).apply {
            duration = ANIMATION_DURATION_MS
        }

        // The measured height is read when the animator is built. For example, a 120 px view grows
        // from 0 to 120 on show and shrinks from 120 to 0 on hide.
        val heightAnimator = ValueAnimator.ofInt(
            if (show) 0 else snackbarView.measuredHeight,
            if (show) snackbarView.measuredHeight else 0
        ).apply {
            addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                override fun onAnimationUpdate(animation: ValueAnimator) {
                    val value = animation.animatedValue as Int
                    // Reassigning layoutParams requests a new layout with the changed height.
                    // After a show, the height stays at the fixed pixel value it was animated to.
                    snackbarView.layoutParams.also {
                        it.height = value
                        snackbarView.layoutParams = it
                    }
                }
            })
        }

        return AnimatorSet().apply {
            addListener(object : Animator.AnimatorListener {

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {
                    if (show) {

                        if (this@Snackbar2.duration != LENGTH_INDEFINITE) {
                            // Example: LENGTH_LONG posts dismiss() 10 000 ms after the show
                            // animation; LENGTH_SHORT or an unknown code posts it after 1500 ms.
                            snackbarView.postDelayed({ dismiss() }, when(this@Snackbar2.duration) {
                                LENGTH_MEDIUM -> {
                                    DURATION_MEDIUM_MS
                                }
                                LENGTH_LONG -> {
                                    DURATION_LONG_MS
                                }
                                else -> {
                                    DURATION_SHORT_MS
                                }
                            })
                        }

                        callback?.onShown(this@Snackbar2)

                    } else {
                        parentView.removeView(snackbarView)

                        callback?.onDismissed(this@Snackbar2)
                    }
                }

                override fun onAnimationRepeat(animation: Animator) {

                }

                override fun onAnimationStart(animation: Animator) {

                }
            })

            playTogether(alphaAnimator, heightAnimator)
            duration = snackbarView.resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
        }
    }

    /**
     * Builds a new hide animator from the current measured height on each call; removal and
     * onDismissed happen when it ends.
     */
    fun dismiss() {

        createShowHideAnimator(false).apply {
            start()
        }
    }

    /**
     * True installs a gesture-based touch listener that calls dismiss() on a downward swipe; false
     * removes any touch listener.
     */
    fun setSwipeToDismiss(swipeToDismiss: Boolean) {

        if (swipeToDismiss) {
            val swipeCallback = SwipeGestureListener(object : SwipeGestureListener.SwipeCallbacks() {
                override fun onSwipeDown() {
                    dismiss()
                }
            })

            snackbarView.setOnTouchListener(GestureTouchListener(GestureDetector(snackbarView.context, swipeCallback)))
        } else {
            snackbarView.setOnTouchListener(null)
        }
    }

    fun setAction(@StringRes resId: Int, listener: View.OnClickListener?) {

        setAction(snackbarView.context.getString(resId), listener)
    }

    /**
     * Sets a click listener on the whole snackbar view, separate from the action button.
     */
    fun setOnClickListener(listener: View.OnClickListener?) {

        snackbarView.setOnClickListener(listener)
    }

    /**
     * Does nothing if the layout has no button. Null or empty text hides the button and clears its
     * listener. Otherwise the button is shown with the text, and a click makes it non-clickable
     * before the listener receives the whole snackbar view.
     */
    fun setAction(text: String?, listener: View.OnClickListener?) {

        if (actionView != null) {
            if (TextUtils.isEmpty(text)) {
                actionView.visibility = View.GONE
                actionView.setOnClickListener(null)
            } else {
                actionView.text = text
                actionView.visibility = View.VISIBLE
                actionView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        view?.isClickable = false

                        if (listener != null) {
                            listener.onClick(snackbarView)
                        }
                    }
                })
            }
        }
    }

    fun withCallback(callback: Callback?): Snackbar2 {
        this.callback = callback

        return this
    }

    /**
     * Unlike setTitle, null or empty text is written as is rather than hiding the view.
     */
    fun setDescription(text: String?) {

        if (descriptionView != null) {
            descriptionView.text = text
        }
    }

    fun setDuration(duration: Int) {
        this.duration = duration
    }

    fun setIcon(@DrawableRes resId: Int) {
        setIcon(ContextCompat.getDrawable(snackbarView.context, resId))
    }

    /**
     * A null drawable hides the image. A non-null one is set without changing visibility, so an
     * image hidden earlier stays hidden.
     */
    fun setIcon(drawable: Drawable?) {

        if (imageView != null) {

            if (drawable != null) {
                imageView.setImageDrawable(drawable)
            } else {
                imageView.visibility = View.GONE
            }
        }
    }

    /**
     * A null or empty URL hides the image. Otherwise Glide loads the URL with the placeholder
     * drawable, a size taken from the ImageView's layout params, center cropping and a cross-fade.
     */
    fun setImageUrl(url: String?) {

        if (imageView != null) {
            if (TextUtils.isEmpty(url)) {
                imageView.visibility = View.GONE
            } else {
                imageView.visibility = View.VISIBLE

                val width = imageView.layoutParams.width
                val height = imageView.layoutParams.height

                val placeholder: RequestOptions = RequestOptions.placeholderOf(ContextCompat.getDrawable(imageView.context, R.drawable.placeholder))
                    .override(width, height)
                    .centerCrop()
                    .optionalCenterCrop()

                Glide.with(imageView.context)
                    .load(url)
                    .apply(placeholder)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(imageView)
            }
        }
    }

    /**
     * Null or empty text hides the title; other text is set without changing visibility.
     */
    fun setTitle(text: String?) {

        if (titleView != null) {

            if (TextUtils.isEmpty(text)) {
                titleView.visibility = View.GONE
            } else {
                titleView.text = text
            }
        }
    }

    /**
     * Alpha is set to 0 before adding, so the view does not appear at full opacity before the fade
     * starts. Creating the animator in a posted runnable defers reading the measured height until
     * after the view has been added here.
     */
    fun show() {

        snackbarView.alpha = 0f
        parentView.addView(snackbarView)

        snackbarView.post {
            createShowHideAnimator(true).apply {
                start()
            }
        }
    }


    /**
     * Both hooks do nothing by default; override only the events needed.
     */
    abstract class Callback {

        open fun onShown(toast: Snackbar2) { }

        open fun onDismissed(toast: Snackbar2) { }
    }

    /**
     * Collects options, then build() resolves the parent and applies them. parentView is where the
     * parent search starts, or it is the parent itself when useDirectParent is true.
     */
    class Builder(
        private val parentView: View,
        private val useDirectParent: Boolean = false
    ) {

        private var title: String? = null

        private var description: String? = null

        private var icon: Drawable? = null

        private var imageUrl: String? = null

        private var duration = 0

        private var layoutId = R.layout.app_snackbar

        /**
         * Starts from the activity's content view; the !! throws if the window has no view with
         * that id.
         */
        constructor(activity: Activity) : this(
            activity.window.decorView.findViewById<View>(android.R.id.content)!!
        )

        /**
         * Finds a suitable parent view to use for [Snackbar2].
         *
         * @see androidx.coordinatorlayout.widget.CoordinatorLayout
         * @see android.widget.FrameLayout
         */
        private fun findSuitableParent(view: View?): ViewGroup? {

            // The view is used as the parent directly; a null view or one that is not a ViewGroup
            // makes the cast throw.
            if (useDirectParent) {
                return view as ViewGroup
            }

            // Same upward search as in CustomToast: the first CoordinatorLayout or content
            // FrameLayout wins; otherwise the highest FrameLayout passed is used, or null if there
            // is none.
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
                    val parent = currentView.parent
                    currentView = if (parent is View) parent else null
                }

            } while (currentView != null)

            // If we reach here then we didn't find a CoL or a suitable content view so we'll fallback
            return fallback
        }

        /**
         * Returns null when no parent is found. Title and description are applied only when
         * non-empty, so otherwise the layout's own text and visibility remain. setImageUrl is
         * always called, so the image is hidden when no URL was given.
         */
        fun build(): Snackbar2? {
            val parent = findSuitableParent(parentView)

            if (parent != null) {
                val snackbar = Snackbar2(parent, layoutId, useDirectParent)

                if (!TextUtils.isEmpty(title)) {
                    snackbar.setTitle(title)
                }

                if (!TextUtils.isEmpty(description)) {
                    snackbar.setDescription(description)
                }

                snackbar.setImageUrl(imageUrl)
                // Writes the private field directly, which the nested Builder is allowed to do.
                snackbar.duration = duration

                return snackbar

            } else {
                return null
            }
        }

        fun setDescription(@StringRes resId: Int): Builder {

            return setDescription(parentView.context.getString(resId))
        }

        fun setDescription(description: String?): Builder {
            this.description = description

            return this
        }

        fun setDuration(duration: Int): Builder {
            this.duration = duration

            return this
        }

        fun setIcon(@DrawableRes resId: Int): Builder {

            return setIcon(ContextCompat.getDrawable(parentView.context, resId))
        }

        fun setIcon(icon: Drawable?): Builder {
            this.icon = icon

            return this
        }

        fun setImageUrl(imageUrl: String?): Builder {
            this.imageUrl = imageUrl

            return this
        }

        /**
         * Any layout may be used; the Snackbar2 setters skip views whose title, description, image
         * or button ids are missing.
         */
        fun setLayoutId(layoutId: Int): Builder {
            this.layoutId = layoutId

            return this
        }

        fun setTitle(@StringRes resId: Int): Builder {

            return setTitle(parentView.context.getString(resId))
        }

        fun setTitle(title: String): Builder {

            this.title = title
            return this
        }
    }
}
