/*
 * Wraps a list of ReutersNowListItem values in a named type.
 */
package com.dortevan.reuters.data

import com.dortevan.reutersplayer.data.ReutersNowListItem

class NowItemList(val nowItems: List<ReutersNowListItem>)
