/*
 * Shows one quote's company tear sheet as an Epoxy model, with a list of related wire items
 * fetched for that quote's ric. Dependencies are injected at construction, so bind can use them at
 * once. On bind, the list, loading layout and placeholder are looked up, and an observer is
 * subscribed to the list provider for a path built from the configured market news root and the
 * ric; then the quote is handed to the view. The observer switches which of the three views is
 * visible as loading starts, items arrive, the stream ends or fails. On unbind, that path's
 * provider is removed and the subscription is cleared.
 */
package com.dortevan.reuters.viewmodel

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyModel
import com.dortevan.reuters.App
import com.dortevan.reuters.cnjp.R
import com.dortevan.reuters.framework.AppComponentHolder
import com.dortevan.reuters.models.WireItem
import com.dortevan.reuters.models.WireRepository
import com.dortevan.reuters.models.configuration.NodeItem
import com.dortevan.reuters.models.markets.JsonQuote
import com.dortevan.reuters.providers.ConfigurationProvider
import com.dortevan.reuters.providers.ProviderRegistry
import com.dortevan.reuters.util.AppPreferences
import com.dortevan.reuters.viewmodel.controllers.WireListController
import com.dortevan.reuters.views.markets.CompanyTearSheet
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import javax.inject.Inject

class CompanyTearSheetViewModel(private val quote: JsonQuote) : EpoxyModel<CompanyTearSheet>() {

    @Inject
    lateinit var coreModel: WireRepository
    @Inject
    lateinit var feedManager: ProviderRegistry
    @Inject
    lateinit var preferenceManager: AppPreferences
    @Inject
    lateinit var configuration: ConfigurationProvider

    /**
     * View references set by bindViews; each is null when the inflated layout lacks its id, so
     * every use goes through safe calls.
     */
    var recyclerView: RecyclerView? = null
    var contentLayout: LinearLayout? = null
    var placeHolder: TextView? = null
    /**
     * Holds the feed subscription; clear() in unbind disposes it but keeps the container usable
     * for the next bind.
     */
    private val disposables = CompositeDisposable()
    private var wireListController: WireListController? = null
    private val onCompleteAction: () -> Unit = {}

    init {
        AppComponentHolder.getInstance(App.getAppContext()).inject(this)
    }

    private fun bindViews(view: View) {
        recyclerView = view.findViewById(R.id.related_wire_item_list)
        if (null != recyclerView) {
            // A fresh controller and adapter are attached on each bind, and only when the list
            // view exists.
            wireListController = WireListController()
            recyclerView?.adapter = wireListController?.adapter
            recyclerView?.layoutManager = LinearLayoutManager(view.context)
        }

        contentLayout = view.findViewById(R.id.contentloading)
        placeHolder = view.findViewById(R.id.place_holder)
    }

    private fun buildApiPath(): String? {
        // Example: an apiPath of /markets/news and a ric of 7203.T give /markets/news/ric:7203.T;
        // with no root or no action path the result is null and no request is made.
        val apiPath = configuration.marketNewsRoot?.nodeAction?.apiPath

        return if (null != apiPath) {
            "${apiPath}/ric:${quote.ric}"
        } else {
            null
        }
    }

    private fun createWireObserver(): DisposableObserver<List<WireItem>> {
        return object : DisposableObserver<List<WireItem>>() {
            override fun onStart() {
                // Called on subscribe: loading is shown, and the list is hidden but keeps its
                // layout space.
                recyclerView?.visibility = View.INVISIBLE
                contentLayout?.visibility = View.VISIBLE
                placeHolder?.visibility = View.GONE
            }
            override fun onError(e: Throwable) {
                // The list stays invisible after an error; only the no-news header is shown.
                contentLayout?.visibility = View.GONE
                placeHolder?.visibility = View.VISIBLE
                placeHolder?.setText(placeHolder?.context?.getString(R.string.markets_quote_no_related_news_header))
            }
            override fun onNext(items: List<WireItem>) {
                placeHolder?.also {
                    it.visibility = View.VISIBLE
                    val notice: Int = if (items.isNotEmpty()) {
                        R.string.markets_quote_related_news_header
                    } else {
                        R.string.markets_quote_no_related_news_header
                    }
                    it.text = it.context?.getString(notice)
                }
                // The header is chosen per emission, so an empty list shows the no-news header;
                // items are passed with a blank NodeItem.
                wireListController?.setItems(items, NodeItem())
            }
            override fun onComplete() {
                recyclerView?.visibility = View.VISIBLE
                contentLayout?.visibility = View.GONE
            }
        }
    }

    override fun getDefaultLayout(): Int {
        return R.layout.company_tear_sheet
    }

    override fun unbind(view: CompanyTearSheet) {
        super.unbind(view)
        // The path is rebuilt from current configuration, so it matches the one requested in bind
        // while the market news root is unchanged.
        buildApiPath()?.let { feedManager.removeProvider(it) }
        disposables.clear()
    }

    override fun bind(view: CompanyTearSheet) {
        super.bind(view)
        bindViews(view)
        val wireObserver = createWireObserver()
        // issue the feed request
        val path = buildApiPath()
        if (path != null) {
            feedManager.getListProvider(view.context, path)?.toObservable()?.
                subscribeWith(wireObserver)?.let {
                    disposables.add(it)
                }
        }
        // The quote is bound even when no path exists and no news is requested.
        view.bindToQuote(quote, onComplete = onCompleteAction)
    }
}
