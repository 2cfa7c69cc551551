package com.dortevan.reuters.data

/**
 * type may be null, and param is 0 when omitted.
 */
data class SearchRequest(val query:String, val type:String?, val param:Int=0 )
