/*
 * Backs a reorderable list of String section headers and NodeItem rows whose visibility is toggled
 * by check boxes. getItemViewType maps headers to 0 and NodeItems to nodeViewType.
 * onCreateViewHolder then builds a header holder for 0, a markets holder for 2 and a checkable
 * NodeViewHolder for anything else. Drag callbacks check canDrag and canDrop, reorder through
 * moveItem, and onViewCleared reports the final NodeItem order to listener. Check box changes
 * write is_hidden straight into the shared NodeItem objects, and a change that would leave no
 * NodeItem shown is undone.
 */
package com.dortevan.reuters.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dortevan.reuters.R
import com.dortevan.reuters.adapter.DragTouchCallback.ItemTouchAdapter
import com.dortevan.reuters.cnjp.R as CnjpR
import com.dortevan.reuters.databinding.SectionItemViewBinding
import com.dortevan.reuters.databinding.SectionMarketsItemBinding
import com.dortevan.reuters.models.configuration.NodeItem
import java.util.Collections

/**
 * nodeViewType is both the view type reported for every NodeItem and the switch for drag rules.
 */
class NodeItemAdapter(private val nodeViewType: Int) : RecyclerView.Adapter<BaseViewHolder<Any>>(),
    ItemTouchAdapter {

    /**
     * Swipe-to-dismiss does nothing, so items are never removed by a swipe.
     */
    override fun onItemDismiss(position: Int) = Unit

    /**
     * moveItem swaps entries in place, so this must be backed by a mutable list, as the default
     * is.
     */
    var items: List<Any> = mutableListOf()
    override fun canDrag(viewHolder: RecyclerView.ViewHolder): Boolean =
        when (nodeViewType) {
            // With type 1, headers and fixed-required items cannot be dragged; any other type lets
            // every row, headers included, be dragged.
            1 ->
                if (viewHolder is NodeViewHolder) {
                    !((items[viewHolder.adapterPosition]) as NodeItem).isFixedRequired
                } else {
                    false
                }
            else -> true
        }

    override fun canDrop(current: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean =
        if (current::class.java != target::class.java) {
            false
        } else {
            when (items[target.adapterPosition]) {
                is NodeItem -> !((items[target.adapterPosition]) as NodeItem).isFixedRequired
                else -> true
            }
        }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int =
        when (items[position]) {
            is String -> 0
            is NodeItem -> nodeViewType
            else -> -1
        }

    /**
     * Swaps neighbours one step at a time so the rows in between shift by one: moving 1 to 3 swaps
     * (1,2) then (2,3), leaving the former rows 2 and 3 at 1 and 2.
     */
    override fun moveItem(fromPosition: Int, toPosition: Int): Boolean {
        if (fromPosition < toPosition) {
            for (i in fromPosition until toPosition) {
                Collections.swap(items, i, i + 1)
            }
        } else {
            for (i in fromPosition downTo toPosition + 1) {
                Collections.swap(items, i, i - 1)
            }
        }
        notifyItemMoved(fromPosition, toPosition)
        return true
    }

    var listener: NodeListener? = null

    override fun onBindViewHolder(holder: BaseViewHolder<Any>, position: Int) {
        holder.bind(items[position])
    }

    /**
     * The cast lets onBindViewHolder pass any item to any holder; it relies on getItemViewType
     * pairing Strings with 0 and NodeItems with nodeViewType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Any> =
        when (viewType) {
            0 -> LayoutInflater.from(parent.context)
                .inflate(CnjpR.layout.section_header_view, parent, false).run {
                    SectionHeaderViewHolder(this)
                }
            2 -> LayoutInflater.from(parent.context)
                .inflate(CnjpR.layout.section_markets_item_view, parent, false).run {
                    MarketsItemViewHolder(this)
                }
            else -> LayoutInflater.from(parent.context)
                .inflate(CnjpR.layout.section_item_view, parent, false).run {
                    NodeViewHolder(this)
                }
        } as BaseViewHolder<Any>

    /**
     * Runs when a drag ends and passes every NodeItem in its new order, hidden ones included,
     * headers left out.
     */
    override fun onViewCleared(viewHolder: RecyclerView.ViewHolder) {
        val nodeItems = items.filterIsInstance<NodeItem>().toList()
        listener?.onSelectionChanged(nodeItems)
    }

    inner class MarketsItemViewHolder(itemView: View) : BaseViewHolder<NodeItem>(itemView) {

        private var binding: SectionMarketsItemBinding? = DataBindingUtil.bind(itemView)

        override fun bind(item: NodeItem) {
            // Setup the binding item
            binding?.item = item
        }
    }

    /**
     * A checked box means the item is shown, so the box is kept as the inverse of is_hidden.
     */
    inner class NodeViewHolder(itemView: View) : BaseViewHolder<NodeItem>(itemView),
        CompoundButton.OnCheckedChangeListener,
        View.OnClickListener {

        private var binding: SectionItemViewBinding? = DataBindingUtil.bind(itemView)

        init {
            itemView.findViewById<CheckBox>(R.id.checkbox)!!.setOnCheckedChangeListener(this)
            itemView.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            // updateViewState makes fixed-required and internal rows non-clickable, so tapping
            // them never toggles the hidden box.
            if (v.isClickable) {
                v.findViewById<CheckBox>(R.id.checkbox)!!.toggle()
            }
        }

        override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
            val item = items[adapterPosition] as NodeItem
            // Acts only when the stored state disagrees with the box, e.g. is_hidden false and
            // isChecked false after an uncheck; bind and the restore below set the box to match
            // the item, so those calls fall through.
            if (item.is_hidden == isChecked) {
                val checked = isChecked

                // Update the selection in the adapter items.
                setHidden(checked)

                val selectedItems = mutableListOf<Any>()
                items.forEach {
                    if (it is NodeItem && !it.is_hidden) {
                        selectedItems.add(it)
                    }
                }

                // Unchecking the only item with is_hidden false leaves this empty, so the change
                // is reported as an error and undone.
                if (selectedItems.isEmpty()) {
                    // Notify the listener an error has occurred.
                    listener?.onError(itemView.context.getString(CnjpR.string.error_selection_required))

                    // Restore the original state.
                    setHidden(true)
                    // setHidden(true) already made is_hidden false, so the callback this triggers
                    // matches the item and is ignored.
                    buttonView.isChecked = true
                } else {
                    // Notify the listener a selection has changed.
                    val nodeItem = items[adapterPosition] as NodeItem
                    listener?.onNodeSelected(nodeItem)
                }
            }
        }

        override fun bind(item: NodeItem) {
            // Setup view behavior depending on the kind of item
            updateViewState(item)

            // Setup the binding item
            binding?.item = item

            // Update checked state; the listener ignores it since it matches the item
            itemView.findViewById<CheckBox>(R.id.checkbox)!!.run {
                this.isChecked = !item.is_hidden
            }
        }

        /**
         * Fixed-required items are locked in place and always shown; internal items can be dragged
         * but not hidden; all others allow both.
         */
        private fun updateViewState(item: NodeItem) {
            when {
                item.isFixedRequired -> {
                    itemView.isLongClickable = false
                    itemView.isClickable = false
                    itemView.findViewById<CheckBox>(R.id.checkbox)!!.visibility = View.GONE
                    itemView.findViewById<View>(R.id.divider)!!.visibility = View.GONE
                    itemView.findViewById<ImageView>(R.id.drag_handle)!!.visibility = View.GONE
                }
                item.isInternal -> {
                    itemView.isLongClickable = true
                    itemView.isClickable = false
                    itemView.findViewById<CheckBox>(R.id.checkbox)!!.visibility = View.GONE
                    itemView.findViewById<View>(R.id.divider)!!.visibility = View.GONE
                    itemView.findViewById<ImageView>(R.id.drag_handle)!!.visibility = View.VISIBLE
                }
                else -> {
                    itemView.isLongClickable = true
                    itemView.isClickable = true
                    itemView.findViewById<CheckBox>(R.id.checkbox)!!.visibility = View.VISIBLE
                    itemView.findViewById<View>(R.id.divider)!!.visibility = View.VISIBLE
                    itemView.findViewById<ImageView>(R.id.drag_handle)!!.visibility = View.VISIBLE
                }
            }
        }

        /**
         * Stores the inverse of its argument: setHidden(true) sets is_hidden false, so callers
         * pass the check state.
         */
        private fun setHidden(isHidden: Boolean) {
            val item = items[adapterPosition] as NodeItem
            item.is_hidden = !isHidden
        }
    }

    inner class SectionHeaderViewHolder(itemView: View) :
        BaseViewHolder<String>(itemView) {
        private val titleView: TextView? = itemView.findViewById(R.id.title)

        /**
         * Ignores the item's text and always shows the same string resource.
         */
        override fun bind(item: String) {
            titleView?.text = itemView.context?.getString(CnjpR.string.profile_feeds_rearrange_message)
        }
    }

    interface NodeListener {

        fun onError(error: String)
        fun onSelectionChanged(items: List<NodeItem>)
        fun onNodeSelected(item: NodeItem)
    }
}
