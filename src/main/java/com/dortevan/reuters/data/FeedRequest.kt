/*
 * Immutable feed request whose every field has a default, so FeedRequest() is valid.
 */
package com.dortevan.reuters.data

data class FeedRequest(val paramText:String = "", val queryValue:Int=0, val actionValue:Int=0, val refreshParamValue: Int =0, val isShowRefresh : Boolean = true, val isForced : Boolean = false)
