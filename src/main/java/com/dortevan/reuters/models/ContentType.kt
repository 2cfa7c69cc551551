/*
 * Lists the content kinds, each paired with a lowercase string value, such as "mktnews" for
 * MARKET_NEWS.
 */
package com.dortevan.reuters.models

enum class ContentType(val value: String) {
    ARTICLE("article"),
    DETAIL("detail"),
    ENTITIY("entity"),
    INTERNAL("internal"),
    MARKET_NEWS("mktnews"),
    QUOTE("quote"),
    SEARCH("search"),
    URL("url"),
    WIRE_FEED("wirefeed")
}
