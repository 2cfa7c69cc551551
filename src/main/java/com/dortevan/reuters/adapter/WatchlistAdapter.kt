/*
 * Builds an Epoxy list of a search bar, an edit button, watched instruments sorted by position, a
 * show-all row and related wire items. Only the first five instruments are shown until the list is
 * expanded; later ones are tracked in `hiddenModels`. Edit mode hides wire items, reveals hidden
 * rows and shows checkboxes. Unchecking a box adds its ric to `removedRics`, and every toggle of
 * the mode commits those removals. Drag moves swap entries in `models` directly. Each commit
 * renumbers `position` in display order and reports survivors and removals through
 * `WatchlistCallback`.
 */
package com.dortevan.reuters.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.EpoxyAdapter
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyModelWithView
import com.airbnb.epoxy.EpoxyViewHolder
import com.dortevan.reuters.activities.MarketDetailPage
import com.dortevan.reuters.activities.WatchListSearchActivity
import com.dortevan.reuters.adapter.DragTouchCallback.ItemTouchAdapter
import com.dortevan.reuters.cnjp.R
import com.dortevan.reuters.models.WireItem
import com.dortevan.reuters.models.markets.WatchedRic
import com.dortevan.reuters.util.AppPreferences
import com.dortevan.reuters.viewmodel.RelatedWireListModel
import java.util.Collections

class WatchlistAdapter(context: Context, callback: WatchlistCallback?) :
        EpoxyAdapter(), ItemTouchAdapter {

    private val searchBarModel = SearchBarModel()
    private val editButtonModel = EditButtonModel()
    private val showAllModel = ShowAllModel()
    /**
     * Watched-instrument models at sorted index 5 and beyond; while collapsed they are kept out of
     * `models`.
     */
    private val hiddenModels = ArrayList<EpoxyModel<*>>()
    private val wireItemModels = ArrayList<EpoxyModel<*>>()
    /**
     * Rics unchecked during edit mode, waiting for the next commit; a set, so unchecking twice
     * records one entry.
     */
    private val removedRics = HashSet<WatchedRic>()

    private val textOnlyFeed = when (AppPreferences.getBoolean(context, R.string.pref_key_text_only_feed)) { true -> 1; false -> 0 }

    private var editing = false
    private var expanded = false
    var callback: WatchlistCallback? = callback

    init {
        // With diffing on, each `notifyModelsChanged` compares against the previous model list
        // instead of refreshing everything.
        enableDiffing()
    }

    /**
     * Rebuilds everything from a mixed list. With seven rics, indices 0–4 are added, 5–6 go to
     * `hiddenModels` (and also into `models` when expanded), and then the show-all row follows.
     * Wire items come last. Empty or null data leaves only the search bar.
     */
    fun setData(data: List<*>) {
        clearModels()
        if (!data.isNullOrEmpty()) {
            models.add(editButtonModel)
            data.filterIsInstance<WatchedRic>()
                    .sortedWith(SortOrderComparator())
                    .forEachIndexed { index, watchedRic -> addWatchedRic(index, watchedRic) }
            if (hiddenModels.isNotEmpty()) {
                models.add(showAllModel)
            }
            data.filterIsInstance<WireItem>().forEach { wireItem -> addWireItem(wireItem) }
        }
        notifyModelsChanged()
    }

    private fun setWireItemsVisible(visible: Boolean) {
        if (visible) {
            this.showModels(wireItemModels)
        } else {
            this.hideModels(wireItemModels)
        }
    }

    /**
     * Removals are committed on every toggle, entering and leaving edit mode. Hidden rows are
     * revealed before the commit on entering and re-collapsed after it on leaving, and listeners
     * hear of the mode change last, after the list is settled.
     */
    private fun toggleEditMode() {
        editing = !editing
        setWireItemsVisible(!editing)
        if (editing) updateShowAll()
        commitRemovals()
        if (!editing) updateShowAll()
        notifyModelsChanged()

        callback?.onEditModeChanged(editing)
    }

    private fun addWatchedRic(index: Int, watchedRic: WatchedRic) {
        val model = WatchlistItemModel(watchedRic)
                .id(watchedRic.id)

        // Rows from index 5 on are recorded as hidden even when expanded, so collapsing later
        // knows which rows to pull out.
        if (expanded || index < 5) {
            models.add(model)
        }

        if (index >= 5) {
            hiddenModels.add(model)
        }
    }

    private fun addWireItem(wireItem: WireItem) {
        val model = RelatedWireListModel()
                .withTemplates(wireItem.templates)
                .id(wireItem.wireItemCid + wireItem.wireItemId)
        models.add(model)
        wireItemModels.add(model)
    }

    private fun commitRemovals() {
        val ricList = ArrayList<WatchedRic>()
        if (removedRics.isNotEmpty()) {
            // Iterates a copy of the item models so removing from `models` doesn't disturb the
            // loop. Survivors are collected into `ricList` in display order.
            models.filterIsInstance<WatchlistItemModel>()
                    .toMutableList()
                    .also { it.listIterator().apply {
                        while (hasNext()) {
                            val itemModel = next()
                            if (removedRics.contains(itemModel.watchedRic)) {
                                models.remove(itemModel)
                                remove()
                            } else {

                                ricList.add(itemModel.watchedRic)
                            }
                        }}}
            // Renumbering in current order is what makes a drag stick: `SortOrderComparator` sorts
            // by this `position` on the next `setData`.
            ricList.forEachIndexed { index, watchedRic -> watchedRic.position = index }

            // Once every ric is removed, the edit button goes too.
            if (ricList.isEmpty()) {
                models.remove(editButtonModel)
            }

            callback?.onSelectionChanged(ricList, removedRics.toList())

            removedRics.clear()


        } else {
            // Even with nothing removed, positions are renumbered and reported, so reorders from
            // dragging are delivered on each toggle.
            val itemList = models.filterIsInstance<WatchlistItemModel>()
            val ricList = ArrayList<WatchedRic>()
            itemList.forEachIndexed { index, watchlistItemModel ->
                watchlistItemModel.watchedRic.position = index
                ricList.add(watchlistItemModel.watchedRic)
            }

            callback?.onSelectionChanged(ricList, emptyList())
        }
    }

    private fun clearModels() {
        wireItemModels.clear()
        hiddenModels.clear()
        models.clear()
        models.add(searchBarModel)
    }

    /**
     * Does nothing when no rows were ever hidden. Otherwise, unless expanded, entering edit mode
     * inserts the hidden rows and leaving recomputes and removes them. With seven rics and two
     * removed, five remain, none stay hidden, and the show-all row is removed.
     */
    private fun updateShowAll() {
        if (hiddenModels.isNotEmpty()) {
            if (!expanded) {
                updateHiddenModels(editing)
            }

            if (editing) {
                hideModel(showAllModel)
            } else if (hiddenModels.size > 0) {
                showModel(showAllModel)
            } else {
                removeModel(showAllModel)
            }
        }
    }

    private fun updateHiddenModels(expanded: Boolean) {
        if (expanded) {
            // Requires the show-all model to be in `models`; `first` throws otherwise. A hidden
            // model still counts, since hiding keeps it in the list.
            val showAllModelIndex = getModelPosition(models.first { m -> m is ShowAllModel })
            models.addAll(showAllModelIndex, hiddenModels)

            notifyModelsChanged()
        } else {
            // Recomputed from the current models so removals and drag order decide which rows fall
            // beyond the fifth.
            hiddenModels.clear()
            models.filterIsInstance<WatchlistItemModel>()
                    .forEachIndexed { index, item -> if (index >= 5) hiddenModels.add(item) }
            models.removeAll(hiddenModels)

            notifyModelsChanged()
        }
    }

    override fun canDrag(viewHolder: RecyclerView.ViewHolder): Boolean {
        return true
    }

    override fun canDrop(viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        // A drop is accepted only onto a holder of the same class whose model is a watchlist row,
        // so rows can't pass the header rows or wire items.
        return when (viewHolder::class == target::class) {
            false -> false
            else -> {
                when (target) {
                    is EpoxyViewHolder -> when (target.model is WatchlistItemModel) {
                        true -> true
                        else -> false
                    }
                    else -> false
                }
            }
        }
    }

    override fun onItemDismiss(position: Int) {
    }

    override fun moveItem(fromPosition: Int, toPosition: Int): Boolean {
        when {
            // Adjacent swaps shift the rows in between by one place: moving 2 to 5 swaps (2,3),
            // (3,4), (4,5). Positions index `models` directly, header rows included.
            fromPosition < toPosition -> for (i in fromPosition until toPosition) {
                Collections.swap(models, i, i + 1)
            }
            // Same as `fromPosition > toPosition`; moving 5 to 2 swaps (5,4), (4,3), (3,2), and
            // equal positions swap nothing.
            fromPosition >= toPosition + 1 -> for (i in fromPosition downTo toPosition + 1) {
                Collections.swap(models, i, i - 1)
            }
        }
        // Reports the move straight to the RecyclerView rather than through a diff.
        notifyItemMoved(fromPosition, toPosition)
        return true
    }

    override fun onViewCleared(holder: RecyclerView.ViewHolder) {
    }

    class SortOrderComparator<T> : Comparator<T> {
        /**
         * Casts both sides to `WatchedRic`, so it must only be given `WatchedRic` values, as
         * `setData` does after `filterIsInstance`.
         */
        override fun compare(a: T, b: T): Int =
                compareValues((a as WatchedRic).position, (b as WatchedRic).position)
    }

    inner class SearchBarModel : EpoxyModelWithView<View>() {
        override fun buildView(parent: ViewGroup): View = LayoutInflater.from(parent.context)
                    .inflate(R.layout.template_mock_seach_bar, parent, false)
                    .apply {
                        setOnClickListener {
                            // When editing, it leaves edit mode first, committing removals, and
                            // opens search after 125 ms; otherwise search opens at once.
                            val delay = when (editing) {
                                true -> {
                                    toggleEditMode()
                                    editButtonModel.updateLabel()
                                    125L
                                }
                                else -> 0L
                            }
                            postDelayed({ WatchListSearchActivity.start(context) }, delay)
                        }
                    }
    }

    inner class EditButtonModel : EpoxyModelWithView<View>() {
        /**
         * Captured in `buildView`; before that, `updateLabel` does nothing.
         */
        private var editText : TextView? = null
        override fun buildView(parent: ViewGroup): View {
            return LayoutInflater.from(parent.context)
                    .inflate(R.layout.template_following, parent, false)
                    .also { editText = it.findViewById(R.id.edit_text)
                        editText?.setOnClickListener { toggleEditMode()
                            updateLabel() }
                    }
        }

        override fun bind(view: View) {
            super.bind(view)
            updateLabel()
        }

        fun updateLabel() {
            editText?.setText(if (editing) R.string.common_done else R.string.common_edit)
        }
    }

    inner class ShowAllModel : EpoxyModelWithView<View>() {
        var titleView: TextView? = null

        override fun buildView(parent: ViewGroup): View {
            return LayoutInflater.from(parent.context)
                    .inflate(R.layout.watch_list_show_all, parent, false)
                    .also {
                        titleView = it.findViewById(R.id.title)
                        it.setOnClickListener {
                            // Expanding inserts the hidden rows above this row; collapsing
                            // recomputes the rows past the fifth and removes them.
                            expanded = !expanded
                            updateHiddenModels(expanded)
                            updateSelectedState()
                        }
                        updateSelectedState()
                    }
        }

        private fun updateSelectedState() {
            titleView?.isSelected = expanded
        }
    }

    inner class WatchlistItemModel(val watchedRic: WatchedRic) : DataBindingEpoxyModel() {
        /**
         * Unchecking marks the ric for removal at the next commit; re-checking withdraws it.
         */
        val checkedChangeListener = CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
            if (! isChecked) {
                removedRics.add(watchedRic)
            } else {
                removedRics.remove(watchedRic)
            }
        }

        override fun getDefaultLayout(): Int {
            return R.layout.watch_list_item_view
        }

        override fun bind(holder: DataBindingHolder) {
            super.bind(holder)

            holder.dataBinding?.root?.apply {
                // In edit mode the normal content becomes INVISIBLE, keeping its space, while the
                // edit controls show. Otherwise the edit controls are GONE.
                this.findViewById<View>(R.id.normal_mode)?.visibility = if (editing) View.INVISIBLE else View.VISIBLE
                this.findViewById<View>(R.id.edit_mode)?.visibility = if (editing) View.VISIBLE else View.GONE
                this.findViewById<CheckBox>(R.id.check_box)?.apply {
                    // Rebuilt from `removedRics` on each bind, so recycled views keep the right
                    // checked state.
                    isChecked = !removedRics.contains(watchedRic)
                }
            }
        }


        override fun setDataBindingVariables(binding: ViewDataBinding) {
            binding.apply {
                setVariable(26, watchedRic)
                // Outside edit mode a tap opens the detail page for this ric. In edit mode it
                // flips the checkbox, which reaches `checkedChangeListener` through the binding.
                setVariable(5, View.OnClickListener{ view ->
                    when(!editing) {
                        true ->  view.context?.let { MarketDetailPage.launchWithWatchedRics(it, listOf(watchedRic)) }
                        else -> {
                            view.findViewById<CheckBox>(R.id.check_box)?.let {
                                it.isChecked = ! it.isChecked
                            }
                        }
                    }
                })
                setVariable(4, checkedChangeListener)
            }
        }

        override fun hashCode(): Int {
            // Combining the id with `editing` makes the diff treat each row as changed when the
            // mode flips, so rows are rebound to show or hide their checkboxes.
            return (watchedRic.id + editing).hashCode()
        }
    }

    /**
     * `onEditModeChanged` fires after every toggle. `onSelectionChanged` fires on each commit with
     * the remaining rics in their new order and the ones removed.
     */
    interface WatchlistCallback {
        fun onEditModeChanged(editing: Boolean)
        fun onSelectionChanged(active: List<WatchedRic>, removed: List<WatchedRic>)
    }
}
