/*
 * Pages through wire items, one article fragment per item, built from the item's first
 * StoryTemplate. setWireItems replaces the list and section details and notifies the pager. After
 * that, getCount, getItem and getFragmentKey index into that list.
 */
package com.dortevan.reuters.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.dortevan.reuters.fragments.ArticleFragment
import com.dortevan.reuters.models.StoryTemplate
import com.dortevan.reuters.models.WireItem
import com.dortevan.reuters.navigation.FragmentPagerAdapterBase

class WireItemPagerAdapter(fm: FragmentManager): FragmentPagerAdapterBase(fm) {

    private val wireItems = ArrayList<WireItem>()
    private var sectionName: String? = null
    private var sectionId: String? = null

    override fun getCount(): Int {
        return wireItems.size
    }

    override fun getItem(position: Int): Fragment? {
        val wire = wireItems[position]
        val templateAction = (wire.templates.firstOrNull { it is StoryTemplate } as? StoryTemplate)?.templateAction?.apiPath
        // When there is no story template, or its API path is null or empty, the page gets null
        // instead of a fragment; otherwise the path, section, item cid and story usn are passed
        // on.
        return if (templateAction.isNullOrEmpty()) null else ArticleFragment.newInstance(templateAction, sectionName, sectionId, wire.wireItemCid, (wire.templates.firstOrNull { it is StoryTemplate } as? StoryTemplate)?.story?.usn)
    }

    override fun getFragmentKey(position: Int): String {
        val wire = wireItems[position]
        // Combines position and API path, so position 3 without a path gives the key "3_null".
        return "${position}_${(wire.templates.firstOrNull { it is StoryTemplate } as? StoryTemplate)?.templateAction?.apiPath}"
    }

    fun setWireItems(wireItems: List<WireItem>, sectionId: String?, sectionName: String?) {
        // Copies the given items into the adapter's own list, so later changes to the caller's
        // list are not seen until this is called again.
        this.wireItems.clear()
        this.wireItems.addAll(wireItems)
        this.sectionId = sectionId
        this.sectionName = sectionName
        notifyDataSetChanged()
    }
}
