package com.dortevan.reuters.views

import android.app.SearchableInfo
import android.content.Context
import android.provider.SearchRecentSuggestions
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.SearchView
import com.dortevan.reuters.cnjp.R
import com.google.android.material.appbar.AppBarLayout

/**
 * The search screen's app bar around its SearchView (R.id.search_view). A submitted query is
 * saved to the recent suggestions and turns the results on; clearing the query turns them off.
 */
class SearchAppBarLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppBarLayout(context, attrs) {

    interface SearchBarListener : View.OnFocusChangeListener {
        /**
         * True when a query was submitted and its results are to be shown, false when the
         * query was cleared.
         */
        fun setSwipeable(value: Boolean)
    }

    private var searchView: SearchView? = null
    private var suggestions: SearchRecentSuggestions? = null
    private var listener: SearchBarListener? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        searchView = findViewById<SearchView>(R.id.search_view)?.also { view ->
            view.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String?): Boolean {
                    if (TextUtils.isEmpty(query)) return true
                    suggestions?.saveRecentQuery(query, null)
                    view.clearFocus()
                    listener?.setSwipeable(true)
                    return true
                }

                override fun onQueryTextChange(newText: String?): Boolean {
                    if (TextUtils.isEmpty(newText)) {
                        listener?.setSwipeable(false)
                    }
                    return false
                }
            })
            view.setOnQueryTextFocusChangeListener { v, hasFocus -> listener?.onFocusChange(v, hasFocus) }
        }
    }

    fun setSearchableInfo(searchableInfo: SearchableInfo?) {
        searchView?.setSearchableInfo(searchableInfo)
    }

    fun setSearchRecentSuggestions(suggestions: SearchRecentSuggestions?) {
        this.suggestions = suggestions
    }

    fun setSearchBarListener(listener: SearchBarListener?) {
        this.listener = listener
    }

    /**
     * Puts the query in the field and submits it.
     */
    fun setQuery(query: String?) {
        searchView?.setQuery(query, true)
    }
}
