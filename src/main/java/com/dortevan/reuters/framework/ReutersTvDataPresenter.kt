/*
 * Loads a TV program and teaser stories through a shared CoreProgramModule and pushes results to a
 * ReutersTvView. The program arrives in two callbacks, a video and a news list, which are held
 * until both exist and then published together as one bundle. The loading flag blocks repeat
 * program fetches until a callback ends the request. A non-empty filter clears the shown edition
 * and is passed to the module on the next fetch.
 */
package com.dortevan.reuters.framework

import android.util.Log
import com.dortevan.reuters.data.NowContainer
import com.dortevan.reuters.data.NowItemList
import com.dortevan.reuters.data.NowVideoBundle
import com.dortevan.reuters.views.reutersnow.StreamReutersTVView
import com.dortevan.reutersplayer.data.ReutersNowListItem
import com.dortevan.reutersplayer.interfaces.CoreProgramModule
import com.dortevan.reutersplayer.player.ReutersNowVideo

class ReutersTvDataPresenter(
    private val view: ReutersTvView,
    private val corePlayerModel: CoreProgramModule
) {
    val tag = "ReutersTvDataFragmentPresenter"
    var loading = false
    var edition: NowVideoBundle? = null
    var video: ReutersNowVideo? = null
    var newsList: NowItemList? = null
    val nowListener = NowListener()

    var filter = ""
        set(value) {
            field = value
            if (value.isNotEmpty()) {
                edition = null
                view.showData(NowContainer.empty())
            }
        }

    inner class NowListener : CoreProgramModule.OnReutersNowListener {
        override fun onVideoReady(nowVideo: ReutersNowVideo) {
            video = nowVideo
            publishProgram(newsList, video)
        }

        override fun onNewsListReady(newsList: List<ReutersNowListItem>?) {
            this@ReutersTvDataPresenter.newsList = NowItemList(newsList ?: emptyList())
            publishProgram(this@ReutersTvDataPresenter.newsList, video)
        }

        override fun onFeedInvalidated() {
            ThreadLog.verbose(tag, "onFeedInvalidated")
            loading = false
        }

        override fun onError(error: Throwable?) {
            loading = false
        }

        override fun onFeedNoChange() {
            ThreadLog.verbose(tag, "onFeedNoChange")
            loading = false
        }
    }

    inner class TeaserListener : CoreProgramModule.OnTeaserUpdateListener {
        override fun onError(error: Throwable?) {
            Log.e("ReutersTvData", "Error retrieving Teasers $error")
        }

        override fun onTeasersReady(teasers: List<ReutersNowListItem>?) {
            // Keeps at most the first three teasers, and a null list gives an empty one; the view
            // receives a new ArrayList copy.
            this@ReutersTvDataPresenter.teasers = teasers?.take(3)?.map {
                StreamReutersTVView.TeaserItem(it.title, it.bigImageUri, it.parentGUID)
            } ?: listOf()
            view.showData(ArrayList(this@ReutersTvDataPresenter.teasers))
        }
    }

    val teaserListener = TeaserListener()

    var teasers = listOf<StreamReutersTVView.TeaserItem>()

    private fun publishProgram(nowVideosList: NowItemList?, program: ReutersNowVideo?) {
        // Publishes only when both halves are present, in either arrival order, then resets them
        // so the next fetch starts fresh.
        if (nowVideosList != null && program != null) {
            edition = NowVideoBundle(program, nowVideosList)
            view.showData(NowContainer(edition!!))
            loading = false
            newsList = null
            video = null
        }
    }

     fun fetchProgram(id: Int) {
        // A fetch in progress returns early; a null edition key skips the request but still shows
        // the loading indicator, and loading stays false.
        if (loading) return
        view.getEditionKey()?.let { guid ->
            loading = true
            // The module is shared and holds one listener: the presenter that fetches takes it,
            // so the answer reaches this presenter and clears its loading flag.
            corePlayerModel.setOnReutersNowListener(nowListener)
            ThreadLog.verbose(tag, "fetching TV program edition $guid")
            // A non-empty filter is sent with the flag true; an empty one is sent as false with a
            // null filter.
            corePlayerModel.fetchProgram(guid, id, filter.isNotEmpty(), if (filter.isNotEmpty()) filter else null)
        }
        view.showLoading(true)
    }

    fun fetchTeasers() {
        view.getEditionKey()?.let { guid->
            ThreadLog.verbose(tag, "fetching TV teaser items $guid")
            corePlayerModel.setTeaserUpdateListener(teaserListener)
            corePlayerModel.fetchTeaserStories(guid)
        }
        view.showLoading(true)
    }

    fun resetFilter(): Boolean {
        // Reads hasContent before clearing the filter; the setter acts only on non-empty values,
        // so nothing is re-shown here.
        val hadFilter = view.hasContent()
        filter = ""
        return hadFilter
    }
}
