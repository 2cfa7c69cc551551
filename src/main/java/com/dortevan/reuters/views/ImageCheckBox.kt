package com.dortevan.reuters.views

import android.content.Context
import android.util.AttributeSet
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image that toggles a checked state on click. The checked state is added to the drawable
 * state, so a selector drawable shows it, and each change is reported to the listener.
 */
open class ImageCheckBox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr), Checkable {

    private var checked = false
    private var listener: OnVisibilityChangedListener? = null

    init {
        isClickable = true
        isFocusable = true
        if (attrs != null) {
            checked = attrs.getAttributeBooleanValue(ANDROID_NS, "checked", false)
            refreshDrawableState()
        }
    }

    fun setOnCheckedChangeListener(listener: OnVisibilityChangedListener?) {
        this.listener = listener
    }

    override fun isChecked(): Boolean = checked

    /**
     * Setting the state it already has changes nothing and reports nothing.
     */
    override fun setChecked(checked: Boolean) {
        if (this.checked == checked) return
        this.checked = checked
        refreshDrawableState()
        listener?.onVisibilityChanged(checked)
    }

    override fun toggle() {
        isChecked = !checked
    }

    override fun performClick(): Boolean {
        toggle()
        return super.performClick()
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        val state = super.onCreateDrawableState(extraSpace + 1)
        if (checked) {
            mergeDrawableStates(state, CHECKED_STATE)
        }
        return state
    }

    private companion object {
        const val ANDROID_NS = "http://schemas.android.com/apk/res/android"
        val CHECKED_STATE = intArrayOf(android.R.attr.state_checked)
    }
}
