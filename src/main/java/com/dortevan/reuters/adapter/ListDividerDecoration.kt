package com.dortevan.reuters.adapter

import android.content.Context
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

/**
 * The theme's list divider between the rows of a list.
 */
class ListDividerDecoration(context: Context, orientation: Int) : DividerItemDecoration(context, orientation) {

    companion object {
        const val VERTICAL = RecyclerView.VERTICAL
        const val HORIZONTAL = RecyclerView.HORIZONTAL
    }
}
