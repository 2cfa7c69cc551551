package com.dortevan.reuters.adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * Base class for all the view holders
 */
abstract class BaseViewHolder<in T>(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Because T is contravariant, a holder for a supertype can bind items of its subtypes.
     */
    abstract fun bind(item: T);

    /**
     * Does nothing by default; subclasses override it to release per-row state.
     */
    open fun recycle(){}
}
