/*
 * Search hits split into preferred and other lists. Each list is empty when its JSON key is
 * missing.
 */
package com.dortevan.reuters.models.markets

import com.fasterxml.jackson.annotation.JsonProperty

data class WatchListSearchResults(
        @JsonProperty("preferred") val preferredResults: List<SearchItem> = ArrayList(),
        @JsonProperty("other") val otherResults: List<SearchItem> = ArrayList()
) {
    fun getPreferredResultItems(): List<SearchItem> = preferredResults

    fun getOtherResultItems(): List<SearchItem> = otherResults

    /**
     * The labels read mPreferredResults and mOtherResults instead of the property names.
     */
    override fun toString(): String {
        return "WatchListSearchResults(mPreferredResults=$preferredResults, mOtherResults=$otherResults)"
    }
}
