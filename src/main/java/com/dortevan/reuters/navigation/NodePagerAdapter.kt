/*
 * Supplies ViewPager pages built from a list of NodeItem values and leaves fragment creation and
 * matching to a CarouselHost, which it holds only through a WeakReference. Page keys combine the
 * name, action type and api path, so a node that comes back at another index after the list is
 * replaced finds its fragment or saved state again. After replacing or clearing the list,
 * notifyDataSetChanged makes the pager call getItemPosition, which asks the host which node each
 * existing fragment belongs to. A fragment that matches no node is destroyed and its state is
 * dropped.
 */
package com.dortevan.reuters.navigation

import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.dortevan.reuters.fragments.CarouselHost
import com.dortevan.reuters.models.configuration.NodeItem
import java.lang.ref.WeakReference

class NodePagerAdapter(fm: FragmentManager, carousel: CarouselHost) : FragmentPagerAdapterBase(fm) {

    private val carouselRef: WeakReference<CarouselHost>
    private val nodesKey = "key_nodes"
    var items: ArrayList<NodeItem> = arrayListOf()
    var currentFragment: Fragment? = null
        private set

    // Returns the index of the last item matching the given path, or -1
    fun findIndexByApiPath(apiPath: String): Int {
        var index = -1
        // A match on any of the three fields counts.
        items.forEachIndexed { i, element ->
            if (element.actionParam == apiPath ||
                    element.nodeAction?.apiPath == apiPath ||
                    element.nodeAction?.actionParam == apiPath) {
                index = i
            }
        }
        return index
    }

    fun setSingleNode(node: NodeItem) {
        items = arrayListOf(node)
        notifyDataSetChanged()
    }

    fun replaceItems(newItems: ArrayList<NodeItem>?) {
        items = newItems ?: arrayListOf()
        notifyDataSetChanged()
    }

    fun getItemAt(position: Int): NodeItem? {
        // Out-of-range positions give null instead of throwing.
        if (position in 0 until count) {
            return items[position]
        }
        return null
    }

    override fun getCount(): Int {
        return items.size
    }

    override fun getItemPosition(obj: Any): Int {
        items.forEachIndexed { i, element ->
            val carousel = carouselRef.get()
            // If the host is gone, no fragment matches, so every page reports POSITION_NONE.
            if (carousel != null) {
                if (carousel.isFragmentFor(obj as Fragment, element)) {
                    return i
                }
            }
        }
        return POSITION_NONE
    }

    //region Base Support

    override fun getPageTitle(position: Int): CharSequence? {
        return items[position].name
    }

    override fun saveState(): Parcelable? {
        // The node list is added only when the base produced a Bundle.
        val bundle = super.saveState() as? Bundle
        bundle?.putParcelableArrayList(nodesKey, items)
        return bundle
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
        // Records the selected fragment before the base toggles menu visibility and the hint.
        if (currentFragment != obj) {
            currentFragment = obj as Fragment
        }
        super.setPrimaryItem(container, position, obj)
    }

    override fun clearFragments() {
        super.clearFragments()
        // Empties the current list in place.
        items.clear()
        notifyDataSetChanged()
    }

    override fun getItem(position: Int): Fragment? {
        try {
            val carousel = carouselRef.get()
            if (carousel != null) {
                // An out-of-range index is caught, and the null return makes the base
                // instantiateItem throw.
                val item = items[position]
                return carousel.createFragment(item, position)
            }
        } catch (ignored: IndexOutOfBoundsException) {
        }
        return null
    }

    override fun getFragmentKey(position: Int): String {
        // For example, name "World" with no nodeAction gives "World_null_null"; nodes with equal
        // values here share one key and therefore one fragment.
        return "${items[position].name}_${items[position].nodeAction?.type}_${items[position].nodeAction?.apiPath}"
    }

    fun getFragmentAt(position: Int): Fragment? {
        if (position in 0 until count) {
            val key = getFragmentKey(position)
            // Keys built by this class always contain two underscores, so this check passes for
            // every in-range position.
            if (!TextUtils.isEmpty(key)) {
                return getFragmentByKey(key)
            }
        }
        return null
    }

    //endregion

    init {
        // The adapter does not keep the host reachable; every use checks get() for null.
        carouselRef = WeakReference(carousel)
    }
}
