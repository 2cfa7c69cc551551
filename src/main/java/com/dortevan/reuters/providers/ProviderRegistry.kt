/*
 * Keeps one provider per section API path in a HashMap and returns the cached instance on later
 * calls, so a section's provider lives as long as the registry does. getOrCreateProvider picks the
 * provider class from the node's action parameter. getArticleProvider and getListProvider build
 * article and quote providers for a raw path in the same map. Because the path is the only key,
 * whichever method caches first for a path decides the type that every later lookup of that path
 * returns. removeProvider clears a provider before dropping its entry.
 */
package com.dortevan.reuters.providers

import android.content.Context
import com.dortevan.reuters.AppComponent
import com.dortevan.reuters.framework.AppComponentHolder
import com.dortevan.reuters.models.configuration.FeedsActionParams
import com.dortevan.reuters.models.configuration.NodeItem

/**
 * Caches providers per section API path.
 */
class ProviderRegistry {

    private val providersByPath = HashMap<String, BaseWireProvider2>()

    fun getOrCreateProvider(context: Context, nodeItem: NodeItem): BaseWireProvider2? {
        // A node with no action or no API path gets null, and nothing is cached for it.
        val actionPath = nodeItem.nodeAction?.apiPath ?: return null

        val existing = providersByPath[actionPath]
        if (existing != null) {
            return existing
        }

        val newProvider = createProvider(context, nodeItem)
        providersByPath[actionPath] = newProvider
        return newProvider
    }

    fun getProviderFor(nodeItem: NodeItem): BaseWireProvider2? {
        return getCachedProvider(nodeItem.nodeAction?.apiPath)
    }

    fun getCachedProvider(apiPath: String?): BaseWireProvider2? {
        return apiPath?.let { providersByPath[it] }
    }

    private fun createProvider(context: Context, section: NodeItem): BaseWireProvider2 {
        val action = section.nodeAction
        // The checks run in order: a param containing SEARCH wins over HOME and SAVED_LIST.
        // MOCK_DATA is compared against section.actionParam rather than the node action, and
        // anything unmatched becomes a NodeItemProvider.
        if (action?.actionParam?.contains(FeedsActionParams.SEARCH) == true) {
            return SearchWireProvider(context, section)
        }
        if (FeedsActionParams.HOME == section.nodeAction?.actionParam) {
            return HomeTopNewsProvider(context, section)
        }
        if (FeedsActionParams.SAVED_LIST == section.nodeAction?.actionParam) {
            // The saved-list provider is taken from the app component instead of being built here,
            // and it is then cached under this path like any other provider.
            val component: AppComponent = AppComponentHolder.getInstance(context)
            return component.favoritesProvider
        }
        if (FeedsActionParams.MOCK_DATA == section.actionParam) {
            return JsonWireItemProvider(context, section)
        }
        return NodeItemProvider(context, section)
    }

    fun getArticleProvider(context: Context, actionPath: String?): BaseWireProvider2? {
            val component: AppComponent = AppComponentHolder.getInstance(context)
            val preferenceManager = component.utilities
            if( null == actionPath)  return null

            // With mock data on, a new ArticleProvider2 is returned on every call and is never
            // stored in the map.
            if (preferenceManager.isMockData) {
                // Use ArticleProvider2 for mock data
                return ArticleProvider2(context, actionPath)
            }
            var provider = providersByPath.get(actionPath)
            if (null == provider) {
                // Create and store if not exist
                provider = ArticleProvider(context, actionPath)
                providersByPath.put(actionPath, provider)
            }
            return provider
        }

    fun getListProvider(context: Context, actionPath: String?): BaseWireProvider2? {
        if( null == actionPath)  return null
        var provider = providersByPath.get(actionPath)
        if (null == provider) {
            // Create and store if not exist
            provider = MarketQuoteProvider(context, actionPath)
            providersByPath.put(actionPath, provider!!)
        }
        return provider
    }

    fun clearProviderFor(nodeItem: NodeItem) {
        removeProvider(nodeItem.nodeAction?.apiPath)
    }

    fun removeProvider(actionPath: String?) {
        if (actionPath == null) return
        // A null path or a path with no entry does nothing; otherwise the provider is cleared and
        // then its entry is removed.
        val provider = providersByPath[actionPath] ?: return
        provider.clear()
        providersByPath.remove(actionPath)
    }
}
