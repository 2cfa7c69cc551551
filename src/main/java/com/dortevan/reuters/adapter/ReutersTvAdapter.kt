/*
 * Lists video items with thumbnail, title, duration and section, highlights one selected item and
 * routes taps to ReutersTvListener. Selection is held as both selectedId and selectedPosition.
 * Setting items recomputes the position from the id, and setting selectedId rebinds only the old
 * and new rows. While adPlaying is true every row shows an overlay and drops its click handlers.
 * The share button appears only on the selected row, and never for opener, teaser or closer items.
 */
package com.dortevan.reuters.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.dortevan.reuters.R
import com.dortevan.reuters.cnjp.R as CnjpR
import com.dortevan.reuters.views.ReutersTvPlayerState
import com.dortevan.reutersplayer.data.ReutersNowListItem
import com.dortevan.reutersplayer.data.TimelineDescriptorItem
import org.joda.time.format.PeriodFormatterBuilder

class ReutersTvAdapter(
    private val context: Context,
    private val listener: ReutersTvListener
) : RecyclerView.Adapter<ReutersTvAdapter.ReutersTvViewHolder>() {

    /**
     * Changing it rebinds all rows because each row's overlay and click handlers depend on it;
     * setting the same value again does nothing.
     */
    var adPlaying = false
        set(value) {
            if (value != field) {
                field = value
                notifyDataSetChanged()
            }
        }

    var items: List<ReutersNowListItem> = emptyList()
        set(value) {
            field = value
            // Keeps the highlight on the same item after the list changes; if that id is gone,
            // indexOfFirst yields -1 and no row is highlighted, while selectedId keeps its value.
            if (selectedId != null) {
                selectedPosition = value.indexOfFirst { it.id == selectedId }
            }
            notifyDataSetChanged()
        }

    private var playerState: ReutersTvPlayerState? = null

    /**
     * Hours appear only when non-zero, minutes always and seconds with two digits, so 65 seconds
     * prints as 1:05 and 5 seconds as 0:05.
     */
    private val periodFormatter = PeriodFormatterBuilder()
        .appendHours()
        .appendSeparatorIfFieldsBefore(":").printZeroAlways()
        .appendMinutes()
        .appendSeparator(":").minimumPrintedDigits(2)
        .appendSeconds()
        .toFormatter()

    /**
     * -1 means no row is selected; bind compares each row's adapterPosition with this value.
     */
    var selectedPosition: Int = -1
    var selectedId: Long? = null
        set(selectedId) {
            if (selectedId != field) {
                val previousId = field
                // Clearing rebinds only the row holding the previous id, so its marker and share
                // button are hidden.
                if (selectedId == null) {
                    val index = items.indexOfFirst { previousId != null && it.id == previousId }
                    selectedPosition = -1
                    notifyItemChanged(index)
                    field = null
                } else {
                    val ids = mutableListOf<Long?>()
                    items.forEach {
                        ids.add(it.id)
                    }
                    // An id that is not in items is ignored, leaving both selectedId and
                    // selectedPosition unchanged.
                    if (ids.contains(selectedId)) {
                        val index = items.map { item -> item.id }.indexOf(selectedId)
                        selectedPosition = index

                        // Refresh both the previously and the newly selected item
                        val previousIndex = items.indexOfFirst { previousId != null && it.id == previousId }

                        // Both rows are rebound so the old row loses the marker and share button
                        // and the new row gains them.
                        notifyItemChanged(previousIndex)
                        notifyItemChanged(selectedPosition)
                        field = selectedId
                    }
                }
            }
        }

    fun getItem(position: Int) = items[position]

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ReutersTvViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReutersTvViewHolder {
        playerState = ReutersTvPlayerState()

        val view = LayoutInflater
            .from(parent.context)
            .inflate(CnjpR.layout.list_item_reuters_tv, parent, false)
        return ReutersTvViewHolder(view)
    }

    interface ReutersTvListener {
        fun onShareClicked(item: ReutersNowListItem)
        fun onItemClicked(id: Long)
    }

    inner class ReutersTvViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

        private fun isShareVisible(type: TimelineDescriptorItem.Type): Boolean {
            when (type) {
                // OPENER, TEASER and CLOSER items never show sharing; any other type shows it only
                // on the selected row.
                TimelineDescriptorItem.Type.OPENER, TimelineDescriptorItem.Type.TEASER, TimelineDescriptorItem.Type.CLOSER -> return false
                else -> {
                    if (adapterPosition == selectedPosition) {
                        return true
                    }
                }
            }
            return false
        }

        fun bind(item: ReutersNowListItem) {

            run {
                Glide.with(context)
                    .load(item.imageUri)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(view.findViewById<ImageView>(R.id.list_item_reuters_tv_thumbnail)!!)
            }

            run {
                val headlineView: TextView = view.findViewById<TextView>(R.id.list_item_reuters_tv_headline)!!
                headlineView.text = item.title
            }

            run {
                val timeView: TextView = view.findViewById<TextView>(R.id.list_item_reuters_tv_length)!!
                timeView.text = periodFormatter.print(item.duration.toPeriod())
            }

            run {
                val channelView: TextView = view.findViewById<TextView>(R.id.list_item_reuters_tv_channel)!!
                channelView.text = item.section
            }

            // Visibility is set on every bind because holders are reused between selected and
            // unselected rows.
            view.findViewById<ImageView>(R.id.list_item_reuters_tv_share)?.run {
                this.visibility = if (isShareVisible(item.type)) View.VISIBLE else View.GONE
            }

            if (adapterPosition == selectedPosition) {
                view.findViewById<View>(R.id.list_item_reuters_tv_selected_marker)?.visibility = View.VISIBLE
                view.isSelected = true
            } else {
                view.findViewById<View>(R.id.list_item_reuters_tv_selected_marker)?.visibility = View.GONE
                view.isSelected = false
            }

            // Removing the listeners, not just covering the row, keeps taps during an ad away from
            // both callbacks.
            if (adPlaying) {
                view.setOnClickListener(null)
                view.findViewById<ImageView>(R.id.list_item_reuters_tv_share)?.setOnClickListener(null)

                view.findViewById<View>(R.id.list_item_reuters_tv_ad_playing_overlay)!!.visibility = View.VISIBLE
            } else {
                view.setOnClickListener {
                    // Updates selectedPosition without changing selectedId or notifying any row,
                    // so the highlight moves only when rows are next bound.
                    selectedPosition = adapterPosition
                    listener.onItemClicked(item.id)
                }

                view.findViewById<ImageView>(R.id.list_item_reuters_tv_share)?.run {
                    this.setOnClickListener {
                        listener.onShareClicked(item)
                    }
                }

                view.findViewById<View>(R.id.list_item_reuters_tv_ad_playing_overlay)!!.visibility = View.GONE
            }
        }
    }
}
