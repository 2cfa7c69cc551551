/*
 * Turns configuration nodes, templates and headers into activity launches. openTemplate and
 * openHeader send channel content into openChannel, which asks the injected ConfigurationProvider
 * whether to open a home page tab, a home page node or a standalone ChannelActivity. routeNode
 * instead picks a launcher from the runtime type of a configuration node. The provider is filled
 * by injection in init, so every method that reads it needs that block to have run.
 */
package com.dortevan.reuters.framework

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import com.dortevan.reuters.App
import com.dortevan.reuters.activities.ArticleActivity
import com.dortevan.reuters.activities.ChannelActivity
import com.dortevan.reuters.activities.DetailActivity
import com.dortevan.reuters.activities.HomePageActivity
import com.dortevan.reuters.activities.MarketDetailPage
import com.dortevan.reuters.activities.WebViewActivity
import com.dortevan.reuters.models.ContentType
import com.dortevan.reuters.models.DescriptionTemplate
import com.dortevan.reuters.models.StoryTemplate
import com.dortevan.reuters.models.Template
import com.dortevan.reuters.models.configuration.ConfigParams
import com.dortevan.reuters.models.configuration.SubAppRootArticle
import com.dortevan.reuters.models.configuration.SubAppRootDetail
import com.dortevan.reuters.models.configuration.SubAppRootEntity
import com.dortevan.reuters.models.configuration.SubAppRootMarketNews
import com.dortevan.reuters.models.configuration.SubAppRootNode
import com.dortevan.reuters.models.configuration.SubAppRootSearch
import com.dortevan.reuters.models.configuration.SubAppRootTabbar
import com.dortevan.reuters.models.configuration.SubAppRootWireFeed
import com.dortevan.reuters.models.headers.HeaderModel
import com.dortevan.reuters.providers.ConfigurationProvider
import javax.inject.Inject

class ContentNavigator {
    /**
     * Set in init by the app component; reading it before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var configProvider: ConfigurationProvider

    init {
        AppComponentHolder.getInstance(App.getInstance()).inject(this)
    }

    /**
     * Scans only the visible feed items and compares apiPath with each item's node action path and
     * its action parameter; the first match returns true, and an empty list gives false.
     */
    private fun hasNodeWithPath(apiPath: String): Boolean {
        for (item in configProvider.getVisibleFeedItems()) {
            if (item.nodeAction?.apiPath == apiPath) {
                return true
            }
            if (item.actionParam == apiPath) {
                return true
            }
        }
        return false
    }

    fun routeNode(context: Context, node: SubAppRootNode?, apiPath: String): Boolean {
        // Each node type maps to one launcher that gets the same apiPath; a null node or any other
        // type matches no branch and launches nothing.
        when (node) {
            is SubAppRootSearch, is SubAppRootTabbar -> {
                HomePageActivity.launcher.startWithApiPath(context, apiPath)
            }
            is SubAppRootArticle -> {
                ArticleActivity.launcher.startWithApiPath(context, apiPath)
            }
            is SubAppRootWireFeed, is SubAppRootEntity, is SubAppRootDetail -> {
                DetailActivity.launcher.startWithApiPath(context, null, apiPath)
            }
            is SubAppRootMarketNews -> {
                MarketDetailPage.launcher.startWithApiPath(context, apiPath)
            }
        }
        return false
    }

    fun openTemplate(context: Context, template: Template) {
        // The action type string picks the screen, so a template with no action or an unlisted
        // type opens nothing; an ARTICLE template that is neither a DescriptionTemplate nor a
        // StoryTemplate also opens nothing.
        val actionType = template.templateAction?.type
        if (actionType == ContentType.ARTICLE.value) {
            if (template is DescriptionTemplate) {
                ArticleActivity.launcher.startWithDescription(context, template)
            } else if (template is StoryTemplate) {
                ArticleActivity.launcher.startWithStory(context, template)
            }
        } else if (actionType == ContentType.WIRE_FEED.value) {
            openChannel(context, template.cid, template.templateAction?.apiPath)
        } else if (actionType == ContentType.URL.value) {
            WebViewActivity.launcher.open(context, template.templateAction?.url)
        } else if (actionType == ContentType.DETAIL.value) {
            DetailActivity.launcher.startWithTemplate(context, template)
        }
    }

    fun openHeader(context: Context, header: HeaderModel) {
        val configParam = header.configParams.firstOrNull()
        val params = if (configParam != null) ConfigParams(configParam) else null

        var contentId = header.cid
        // A header id that is null or starts with "header" is replaced by the last segment of the
        // action's api path, so apiPath "sections/world" gives contentId "world"; with no path or
        // segment the original id is kept.
        if (contentId == null || contentId.startsWith("header")) {
            val action = header.templateAction
            if (action != null) {
                val path = action.apiPath
                if (path != null) {
                    val uri = Uri.Builder().appendEncodedPath(path).build()
                    val lastSegment = uri.lastPathSegment
                    if (lastSegment != null) {
                        if (!TextUtils.isEmpty(lastSegment)) contentId = lastSegment
                    }
                }
            }
        }
        // contentId and title must both be non-null here, or the !! operators throw a
        // NullPointerException.
        openChannel(context, contentId!!, header.templateAction?.apiPath, header.title!!, params)
    }

    fun openChannel(context: Context, id: String, apiPath: String?, title: String? = null, params: ConfigParams? = null) {
        // A null or empty apiPath opens nothing; otherwise a path configured as a tab wins over a
        // path held by a feed item, and any other path opens as its own channel with the given
        // title and params.
        if (TextUtils.isEmpty(apiPath)) {
            // nothing to open without an api path
        } else if (configProvider.indexOfApiPath(apiPath!!) != -1) {
            HomePageActivity.launcher.startAtTab(context, configProvider.indexOfApiPath(apiPath))
        } else if (hasNodeWithPath(apiPath)) {
            HomePageActivity.launcher.startWithNode(context, id, apiPath)
        } else {
            ChannelActivity.launcher.start(context, id, apiPath, title, params)
        }

    }
}
