/*
 * Shows saved stories by loading them from the model with an empty FeedRequest and reshowing them
 * when the saved-stories provider reports an addition or removal. attachView registers with
 * readingListProvider and detachView removes it, so those callbacks only arrive while a view is
 * attached. Each load records the list size in the factory's item counts, and bindHeader fills a
 * header whose text carries an inline bookmark icon.
 */
package com.dortevan.reuters.presenters

import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.dortevan.reuters.cnjp.R
import com.dortevan.reuters.data.FeedRequest
import com.dortevan.reuters.models.WireItem
import com.dortevan.reuters.models.WireRepository
import com.dortevan.reuters.models.configuration.NodeItem
import com.dortevan.reuters.providers.SavedStoriesProvider
import com.dortevan.reuters.util.MarketTextFormatter
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class SavedListPresenter(nodeItem: NodeItem) : FeedPresenter(nodeItem), SavedStoriesProvider.SavedStoriesListener {

    /*
     * Internal.
     */

    private fun createImageGetter(): Html.ImageGetter {
        // The source is ignored, so every img tag becomes the bookmark icon; bounds must be set or
        // the drawable has no size to draw at.
        return Html.ImageGetter { _ ->
            val wrappedDrawable = ContextCompat.getDrawable(context, R.drawable.ic_bookmark)
            wrappedDrawable?.setBounds(0, 0, wrappedDrawable.intrinsicWidth, wrappedDrawable.intrinsicHeight)
            wrappedDrawable
        }
    }

    private fun showItems() {
        // Shows the model's current list without a new load, so counts are not updated; an empty
        // list if there is no model.
        view?.onWireItemsReady(model?.get() ?: ArrayList())
    }

    /*
     * FeedPresenter.
     */

    override fun onRestoreState(bundle: Bundle?) {
        // The bundle is ignored and an action 0 load runs every time.
        loadWireItems(0, 0, 0, false)
    }

    override fun attachView(view: WireItemsView) {
        super.attachView(view)
        readingListProvider.addListener(this)
    }

    override fun detachView() {
        super.detachView()
        readingListProvider.removeListener(this)
    }

    override fun loadWireItems(action: Int, queryType: Int, searchType: Int, cleanPath: Boolean, forced: Boolean) {
        // Only action 0 loads; any other action does nothing.
        when(action) {

            0 -> {
                model?.loadWireItems(FeedRequest())
                    ?.subscribeWith(object: Observer<List<WireItem>> {
                        override fun onSubscribe(d: Disposable) {}

                        override fun onNext(items: List<WireItem>) {
                            // Save count.
                            val link: String? = tabMenu.nodeAction?.apiPath?.takeIf { !TextUtils.isEmpty(it) }
                            // The key is the text after the first slash, so "/saved" is stored as
                            // "saved"; with no slash indexOf gives -1 and the whole path is kept.
                            if (link != null) {
                                FeedPresenter.factory.itemCounts().put(
                                    link.substring(link.indexOf("/") + 1),
                                    items.size
                                )
                            }

                            view?.onWireItemsReady(items)
                        }

                        override fun onError(e: Throwable) {
                            view?.setRefreshing(false)
                            val msg: String? = e.localizedMessage
                            // A null message only clears the refresh indicator.
                            if (msg != null) {
                                when(msg) {
                                    WireRepository.loadingMessage() -> {
                                        view?.showLoading()
                                    }
                                    else -> {
                                        view?.onError()
                                    }
                                }
                            }
                        }

                        override fun onComplete() {
                            view?.setRefreshing(false)
                        }
                    })
                    // No model to load from: stop the refresh indicator.
                    ?: view?.setRefreshing(false)
            }
        }
    }

    override fun loadData() {
        // Not required for saved data.
    }

    override fun isPullToRefresh(): Boolean {
        return true
    }

    override fun getCounts(): HashMap<String, Int> {
        return factory.itemCounts()
    }

    /*
     * Header and saved-stories callbacks.
     */

    override fun bindHeader(title: TextView, description: TextView) {
        title.setText(R.string.saved_list_default_title)
        // Each "%s" becomes an img tag that the image getter turns into the bookmark, and newlines
        // become <br/> because HTML rendering ignores plain line breaks.
        description.text = MarketTextFormatter.fromHtmlCompat(
            context.getString(R.string.saved_list_default_message)
                .replace("%s", "<img src=\"add\"/>")
                .replace("\n", "<br/>"),
            createImageGetter(), null)
    }

    override fun onRemoved() {
        showItems()
    }

    override fun onAdded() {
        showItems()
    }

}
