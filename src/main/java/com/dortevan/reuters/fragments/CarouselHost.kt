package com.dortevan.reuters.fragments

import android.content.Context
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.dortevan.reuters.models.configuration.NodeItem

/**
 * Hosts also get tab events from the carousel's tab layout through this interface.
 */
interface CarouselHost : TabLayout.OnTabSelectedListener {

    /**
     * Create a new fragment for the given node and provide extra context given the index.
     *
     * @param nodeItem A node item that should be created into a fragment
     * @param index The position in the carousel this node holds
     * @return A fragment to display for the given node
     */
    fun createFragment(nodeItem: NodeItem, index: Int): Fragment?

    /**
     * Check if the given fragment is a display fragment for the provided node.
     *
     * @param fragment The fragment to compare against
     * @param nodeItem A node item that was part of this fragment
     */
    fun isFragmentFor(fragment: Fragment, nodeItem: NodeItem): Boolean

    /**
     * Attempt to handle a deep link internally if it is within the child carousel.
     *
     * @param context A non-null context
     * @param path The path to navigate to
     */
    fun handleDeepLink(context: Context, path: String): Boolean
}
