/*
 * Keeps a list of fragments in one container and shows one at a time by hiding and showing them
 * through the fragment manager. Each fragment is added under a tag made from the prefix and its
 * list position. The init block uses those tags to put back instances the fragment manager already
 * holds when the adapter is built again. selectPage is the only method that adds, hides or shows
 * fragments or moves currentPosition. getFragment and selectedFragment only read the list.
 * Selecting the current position again adds or shows that page, which is how the first page gets
 * displayed.
 */
package com.dortevan.reuters.views.navigation

import android.util.Log
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

internal class NavigationAdapter<T : Fragment>(private val fragmentManager: FragmentManager, private var fragments: MutableList<T>,
                                               private val containerId: Int) {
    private val tag = NavigationAdapter::class.java.simpleName
    private var pageTagPrefix = "page_"

    /**
     * Starts at 0 and changes only in selectPage, after a switch to another page has run.
     */
    var currentPosition = 0
        private set

    init {

        // Restore fragments
        for (fragment in fragments) {
            val index = fragments.indexOf(fragment)
            // For position 2 the tag is "page_2", the same tag selectPage uses when adding, so a
            // fragment the manager re-created is found and replaces the fresh one in the list.
            val fragMgrTag = pageTagPrefix + index
            val frag = fragmentManager.findFragmentByTag(fragMgrTag)
            if (frag != null) {
                fragments[index] = frag as T
            }
        }
    }

    val count: Int
        get() = fragments.size

    val selectedFragment: T?
        get() = getFragment(currentPosition)

    /**
     * A position outside the list, such as 3 on a three-item list, is logged and gives null
     * instead of throwing.
     */
    fun getFragment(position: Int): T? {
        try {
            return fragments[position]
        } catch (e: IndexOutOfBoundsException) {
            Log.e(tag, e.message.toString())
            return null
        }

    }

    fun selectPage(position: Int) {

        if (!fragments.isEmpty()) {

            if (position < 0 || position >= fragments.size)
                return

            val fragMgrTag = pageTagPrefix + position

            // When the page is already current, it is shown if it is hidden, or added if it is not
            // in the manager. The add is skipped once state is saved, since committing then
            // throws.
            if (currentPosition == position) {
                val frag = fragments[currentPosition]
                // If the fragment is not in the fragment manager, add it
                if (frag.isAdded) {
                    if (!frag.isVisible) {
                        fragmentManager.beginTransaction().show(frag).commit()
                    }
                } else if (!fragmentManager.isStateSaved) {
                    fragmentManager.beginTransaction().add(containerId, frag, fragMgrTag).commit()
                    // Runs the add at once, so the fragment is attached before the method returns.
                    fragmentManager.executePendingTransactions()
                }
                return
            }

            val oldFrag = fragments[currentPosition]
            // The lookup by tag, not the list, decides whether the new page still needs adding.
            val newFrag = fragmentManager.findFragmentByTag(fragMgrTag)
            if (newFrag != null) {
                fragmentManager.beginTransaction().hide(oldFrag).show(newFrag).commit()
            } else // Not added yet: add it on selection.
            {
                fragmentManager.beginTransaction()
                        .add(containerId, fragments[position], fragMgrTag)
                        .hide(oldFrag)
                        .show(fragments[position]).commit()
            }

            fragmentManager.executePendingTransactions()
            // Set only after the pending transaction has run, so a return path that commits
            // nothing leaves the position unchanged.
            currentPosition = position
        }
    }
}
