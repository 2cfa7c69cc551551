package com.dortevan.reuters.data

/**
 * Every field has a default, so FeedRequest() is valid, and equality compares all six fields.
 */
data class FeedRequest(val param:String = "", val query:Int=0, val action:Int=0, val refreshParam: Int =0, val showRefresh : Boolean = true, val forced : Boolean = false)
