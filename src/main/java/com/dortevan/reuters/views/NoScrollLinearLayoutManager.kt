package com.dortevan.reuters.views

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * A vertical list that does not scroll by itself, for lists placed inside a scrolling parent.
 */
class NoScrollLinearLayoutManager(context: Context?) : LinearLayoutManager(context) {

    override fun canScrollVertically(): Boolean = false
}
