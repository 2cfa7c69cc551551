/*
 * Shows ViewPager pages as fragments that are tracked by a string key instead of by position. Live
 * fragments sit in one map, and the saved instance states of destroyed pages sit in another, so a
 * page recreated under the same key gets its state back. instantiateItem and destroyItem queue add
 * and remove operations on one shared FragmentTransaction, which finishUpdate commits at once and
 * then drops. saveState and restoreState carry both maps through a Bundle: saved states go under
 * their own keys plus a "states" list, and live fragments go under "f" plus their key.
 */
package com.dortevan.reuters.navigation

import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.viewpager.widget.PagerAdapter
import java.util.ArrayList
import java.util.HashMap

abstract class FragmentPagerAdapterBase(private val mFragmentManager: FragmentManager) : PagerAdapter() {
    /**
     * Live fragments by key; an entry exists from instantiateItem until destroyItem or
     * clearFragments removes it.
     */
    private val fragments: HashMap<String, Fragment>
    private val savedStates: HashMap<String, Fragment.SavedState>
    private var currentTransaction: FragmentTransaction? = null
    private var currentPrimaryFragment: Fragment? = null

    @Suppress("OverridingDeprecatedMember")
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        val fragment = obj as Fragment
        // Read before the fragment is removed; a POSITION_NONE answer means the page left the
        // data, so its state is dropped instead of kept for a later recreation.
        val fragmentPosition = getItemPosition(fragment)
        // The key is found by searching the values, because the position argument is not used;
        // indexOf and elementAt walk the values and keys in the same HashMap iteration order.
        val index = fragments.values.indexOf(fragment)
        if (index != -1) {
            val key = fragments.keys.elementAt(index)

            fragments.remove(key)

            val savedState = mFragmentManager.saveFragmentInstanceState(fragment)
            if (fragment.isAdded && fragmentPosition != POSITION_NONE && savedState != null) {
                savedStates[key] = savedState
            } else {
                savedStates.remove(key)
            }

            if (currentTransaction == null) {
                currentTransaction = mFragmentManager.beginTransaction()
            }
            // Only queued here; the fragment actually leaves in finishUpdate.
            currentTransaction!!.remove(fragment)
        }
    }

    override fun finishUpdate(container: ViewGroup) {
        if (currentTransaction != null) {
            // Runs the queued adds and removes synchronously, even after the host state has been
            // saved, then resets so the next update starts a fresh transaction.
            currentTransaction!!.commitNowAllowingStateLoss()
            currentTransaction = null
        }
    }

    abstract fun getItem(position: Int): Fragment?

    fun getFragmentByKey(key: String): Fragment? {
        return fragments[key]
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val key = getFragmentKey(position)
        val existingFragment = fragments[key]
        // A key that is already live reuses its fragment without touching the transaction.
        if (existingFragment != null)
            return existingFragment

        if (currentTransaction == null) {
            currentTransaction = mFragmentManager.beginTransaction()
        }
        val f = getItem(position) ?: throw Exception("Fragment cannot be null!")
        val savedState = savedStates[key]
        if (savedState != null) {
            f.setInitialSavedState(savedState)
        }
        // New pages start hidden; setPrimaryItem turns menu visibility and the hint on only for
        // the selected page.
        f.setMenuVisibility(false)
        f.userVisibleHint = false
        fragments[key] = f
        // The tag is "f" plus the key, so key "3" gives tag "f3".
        currentTransaction!!.add(container.id, f, "f$key")
        return f
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return (obj as Fragment).view == view
    }

    override fun restoreState(parcelable: Parcelable?, loader: ClassLoader?) {
        try {
            // Any exception stops the restore at that point and is swallowed.
            if (parcelable != null && parcelable is Bundle) {
                parcelable.classLoader = loader
                val keys = parcelable.getStringArrayList("states")
                savedStates.clear()
                fragments.clear()

                if (keys != null) {
                    for (key in keys) {
                        savedStates[key] = parcelable.getParcelable<Parcelable>(key) as Fragment.SavedState
                    }
                }

                // Entries starting with "f" are the fragment references written by saveState; the
                // prefix is stripped, so "f3" restores under key "3".
                for (key in parcelable.keySet()) {
                    if (key.startsWith("f")) {
                        val f = mFragmentManager.getFragment(parcelable, key)
                        if (f != null) {
                            f.setMenuVisibility(false)
                            fragments[key.substring(1)] = f
                        } else {
                            Log.w(LOG_TAG, "Bad fragment at key $key")
                        }
                    }
                }
            }
        } catch (ignored: Exception) {
        }
    }

    override fun saveState(): Parcelable? {
        var state: Bundle? = null
        // A Bundle is created only when there is something to save, so this returns null when
        // there are no saved states and no added fragments.
        if (savedStates.size > 0) {
            state = Bundle()
            val keys = ArrayList<String>()

            for (key in savedStates.keys) {
                val item = savedStates[key]
                keys.add(key)
                state.putParcelable(key, item)
            }
            state.putStringArrayList("states", keys)
        }

        val size = fragments.size
        for (i in 0 until size) {
            val f = fragments.values.elementAt(i)
            if (f.isAdded) {
                if (state == null) {
                    state = Bundle()
                }
                val key = "f" + fragments.keys.elementAt(i)
                mFragmentManager.putFragment(state, key, f)
            }
        }
        return state
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
        val fragment = obj as Fragment
        // Identity check, so selecting the current primary fragment again changes nothing.
        if (fragment !== currentPrimaryFragment) {
            if (currentPrimaryFragment != null) {
                currentPrimaryFragment!!.setMenuVisibility(false)
                currentPrimaryFragment!!.userVisibleHint = false
            }
            fragment.setMenuVisibility(true)
            fragment.userVisibleHint = true
            currentPrimaryFragment = fragment
        }
    }

    override fun startUpdate(container: ViewGroup) {
        if (container.id == View.NO_ID) {
            throw IllegalStateException("ViewPager with adapter $this requires a view id")
        }
    }

    @CallSuper
    open fun clearFragments() {
        if (currentTransaction == null) {
            currentTransaction = mFragmentManager.beginTransaction()
        }

        savedStates.clear()
        for (f in fragments.values) {
            currentTransaction?.remove(f)
        }
        fragments.clear()
    }

    open fun getFragmentKey(position: Int): String {
        // Default key is the position, so position 2 gives "2".
        return "$position"
    }

    companion object {
        private const val LOG_TAG = "FragmentPagerAdapter"
    }

    init {
        fragments = hashMapOf()
        savedStates = hashMapOf()
    }
}
