/*
 * Feeds a home-screen widget's list with story rows from one feed. onCreate injects the repository
 * and configuration. onDataSetChanged resolves the feed path and replaces the cached rows, and
 * getCount and getViewAt read those rows, so the list is only as fresh as the last successful
 * refresh. Each row view gets a fill-in intent with the story's usn under EXTRA_USN, which the
 * widget merges into its click template.
 */
package com.dortevan.reuters.widget

import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import com.dortevan.reuters.cnjp.R
import com.dortevan.reuters.framework.AppComponentHolder
import com.dortevan.reuters.models.StoryTemplate
import com.dortevan.reuters.models.WireRepository
import com.dortevan.reuters.providers.ConfigurationProvider
import com.dortevan.reuters.util.DateFormatter
import javax.inject.Inject

/**
 * The widget's list: the top news headlines (the first feed's "topnews" child, else the first feed
 * the user follows), one row each; a row's tap carries its story id.
 */
class WireWidgetViewsFactory(private val context: Context) : RemoteViewsService.RemoteViewsFactory {

    @Inject
    lateinit var repository: WireRepository

    @Inject
    lateinit var configurationProvider: ConfigurationProvider

    /**
     * Shared by the refresh and row building; it is replaced whole, never changed in place.
     */
    private var rows: List<WireWidgetData> = emptyList()

    override fun onCreate() {
        // Must run before onDataSetChanged reads the injected fields.
        AppComponentHolder.getInstance(context).inject(this)
    }

    /**
     * Runs on the widget's binder thread, so the feed is fetched blocking; a failed fetch keeps the
     * rows shown before.
     */
    override fun onDataSetChanged() {
        val topNews = configurationProvider.getFirstFeedChildNodes()?.find { it.keyword == TOP_NEWS }
        // Falls back to the first visible feed item's action when there is no topnews child.
        val action = topNews?.nodeAction ?: configurationProvider.getVisibleFeedItems().firstOrNull()?.nodeAction
        // With no path the method returns and the rows stay as they were.
        val apiPath = action?.apiPath ?: return
        try {
            val items = repository.fetchChannelWireItems(apiPath).blockingFirst()
            // Flattens each item's templates and keeps story templates that have a story. Each
            // becomes headline, formatted time, image url and usn. distinctBy then keeps the first
            // row per usn, so a story found in two items shows once.
            rows = items.flatMap { it.templates }
                .filterIsInstance<StoryTemplate>()
                .mapNotNull { template ->
                    val story = template.story ?: return@mapNotNull null
                    WireWidgetData(
                        story.hed,
                        story.updatedAt?.let { DateFormatter.formatDateString(context, it) },
                        template.image?.url,
                        story.usn
                    )
                }
                .distinctBy { it.usnValue }
        } catch (e: Exception) {
            // keep the previous rows
        }
    }

    override fun onDestroy() {
        rows = emptyList()
    }

    override fun getCount(): Int = rows.size

    override fun getViewAt(position: Int): RemoteViews {
        // The position comes from the list host and must be below getCount.
        val row = rows[position]
        val views = RemoteViews(context.packageName, R.layout.wire_widget_item)
        views.setTextViewText(R.id.headline, row.headline)
        views.setTextViewText(R.id.time_ago, row.timeAgoText)
        // Only the usn travels with a tap; the rest of the click intent comes from the widget's
        // template.
        val fillIn = Intent().putExtra(EXTRA_USN, row.usnValue)
        views.setOnClickFillInIntent(R.id.widget_item, fillIn)
        return views
    }

    /**
     * Null lets the host show its default loading view.
     */
    override fun getLoadingView(): RemoteViews? = null

    override fun getViewTypeCount(): Int = 1

    /**
     * Ids are positions and hasStableIds is false, so the host tracks rows by place rather than
     * identity.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun hasStableIds(): Boolean = false

    companion object {
        const val EXTRA_USN = "usn"
        private const val TOP_NEWS = "topnews"
    }
}
