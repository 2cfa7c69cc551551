/*
 * Provider for quote wire items. It strips a leading slash from the API path before passing it up,
 * and fetches the items through the injected repository. Every fetch replaces the shared list's
 * contents, while search and setQuery leave that list as it is.
 */
package com.dortevan.reuters.providers

import android.content.Context
import com.dortevan.reuters.framework.AppComponentHolder
import com.dortevan.reuters.models.WireItem
import com.dortevan.reuters.models.WireRepository
import io.reactivex.Observable
import javax.inject.Inject

class MarketQuoteProvider(
        context: Context,
        apiPath: String?
) : BaseWireProvider2(apiPath?.removePrefix("/")) {

    @Inject
    lateinit var coreModel: WireRepository

    init {
        AppComponentHolder.getInstance(context).inject(this)
    }

    override fun searchItems(path: String): Observable<List<WireItem>> {
        return Observable.just(wireItems3)
    }

    override fun setQuery(path: String) {
    }

    /**
     * The same list instance is cleared, refilled and emitted, so earlier subscribers see the new
     * contents.
     */
    override fun toObservable(): Observable<List<WireItem>> {
        return coreModel
                .fetchQuoteWireItems(apiPath)
                .map {
                    wireItems3.apply {
                        clear()
                        addAll(it)
                    }
                }
    }
}
