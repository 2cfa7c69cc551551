package com.dortevan.reuters.data

/**
 * typeName may be null, and paramValue is 0 when omitted.
 */
data class SearchRequest(val queryText:String, val typeName:String?, val paramValue:Int=0 )
