/*
 * Pairs one ReutersNowVideo with a NowItemList in a single value.
 */
package com.dortevan.reuters.data

import com.dortevan.reutersplayer.player.ReutersNowVideo

class NowVideoBundle(val nowVideo: ReutersNowVideo, val nowItems: NowItemList)
