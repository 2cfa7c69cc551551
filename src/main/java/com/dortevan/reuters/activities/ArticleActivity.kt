/*
 * Shows a swipeable pager of articles, filled from one of three sources. load() tries them in
 * order: a deep-link URI, then a cached feed provider found by the intent's api path, then a
 * single placeholder item for that path. Each source fills wireItems, and that same list is handed
 * to the pager adapter. Selecting a page updates the option menu and sends page-view analytics. A
 * swipe event is also sent when a scroll state was reported first. The companion builds the launch
 * intents, and cleanUp() on destroy removes the providers that were registered for the loaded
 * stories and drops view references.
 */
package com.dortevan.reuters.activities

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.viewpager.widget.ViewPager
import com.dortevan.reuters.cnjp.R
import com.dortevan.reuters.adapter.WireItemPagerAdapter
import com.dortevan.reuters.framework.AppComponentHolder
import com.dortevan.reuters.framework.analytics.AnalyticsContentType
import com.dortevan.reuters.framework.analytics.AnalyticsEvents
import com.dortevan.reuters.framework.analytics.AnalyticsTracker
import com.dortevan.reuters.framework.analytics.PageViewTracker
import com.dortevan.reuters.framework.analytics.ScreenArticleAnalytics
import com.dortevan.reuters.models.ArticleMeta
import com.dortevan.reuters.models.BasicStoryTemplate2
import com.dortevan.reuters.models.DescriptionTemplate
import com.dortevan.reuters.models.ContentType
import com.dortevan.reuters.models.WireRepository
import com.dortevan.reuters.models.HeadlinesContainer
import com.dortevan.reuters.models.ShareBar
import com.dortevan.reuters.models.FeaturedShareBar
import com.dortevan.reuters.models.StoryTemplate
import com.dortevan.reuters.models.Template
import com.dortevan.reuters.models.TemplateAction
import com.dortevan.reuters.models.TopHeadlinesStory
import com.dortevan.reuters.models.WireItem
import com.dortevan.reuters.models.article.Article
import com.dortevan.reuters.providers.SavedStoriesProvider
import com.dortevan.reuters.providers.ProviderRegistry
import com.dortevan.reuters.views.ImageCheckBox
import com.dortevan.reuters.views.OnVisibilityChangedListener
import com.dortevan.reuters.views.navigation.NavigationItem
import kotlinx.android.synthetic.main.activity_article.*
import java.net.MalformedURLException
import javax.inject.Inject

/**
 * Acts as its own LifecycleOwner through a lazily created LifecycleRegistry, which is marked
 * CREATED in onCreate and gets ON_STOP in onStop.
 */
class ArticleActivity : NightModeActivity(), ViewPager.OnPageChangeListener, OnVisibilityChangedListener, LifecycleOwner {

	fun getContentType(): AnalyticsContentType = AnalyticsContentType.ARTICLE

	@Inject protected lateinit var coreModel: WireRepository
	@Inject
	lateinit var readinglistProvider: SavedStoriesProvider
	
	@Inject
	lateinit var feedManager: ProviderRegistry

	/**
	 * Pager indices map straight onto this list because the adapter receives this very list;
	 * buildWireItems and cleanUp clear it.
	 */
	private var wireItems: MutableList<WireItem> = mutableListOf()

	private var addMenu: MenuItem? = null
	private var shareMenu: MenuItem? = null
	private var checkbox: ImageCheckBox? = null
	private var adapter: WireItemPagerAdapter? = null
	private var mLifecycleRegistry: LifecycleRegistry? = null
	/**
	 * Starts true and is set to false by load() only when no deep link was handled; saveArticle
	 * branches on it.
	 */
	private var isDeepLinked = true
	// -1 means no scroll state has been reported since the last page selection
	private var pageScrollState = -1

	override fun getNavigationItem(): NavigationItem? = NavigationItem().apply {
		title = ArticleActivity::class.java.simpleName.removeSuffix("Activity")
	}

	/**
	 * Indexes wireItems by the current page, so at least one item must be loaded before the
	 * checkbox fires.
	 */
	override fun onVisibilityChanged(checked: Boolean) {
		val item = wireItems[view_pager.currentItem]
		if (checked) {
			readinglistProvider.addItem(item)
		} else {
			readinglistProvider.removeItem(item)
		}
	}

	fun isSaved(usn: String?): Boolean = readinglistProvider.isCidSaved(usn)

	/**
	 * When not deep-linked, or when no item is passed, the current page's item is saved. A passed
	 * item is first reduced to its first Article plus a generated share bar, and takes the
	 * article's api path. If it holds no Article, nothing is saved or removed.
	 */
	fun saveArticle(checked: Boolean, articleWireItem: WireItem?) {
		val item = when {
			!isDeepLinked -> wireItems[view_pager.currentItem]
			articleWireItem != null -> {
				val article = articleWireItem.templates.firstOrNull { it is Article } as? Article
				if (article != null) {
					articleWireItem.apiPath = article.templateAction?.apiPath
					articleWireItem.templates = mutableListOf(article, shareBarFromArticle(article))
					articleWireItem
				} else return
			}
			else -> wireItems[view_pager.currentItem]
		}
		if (checked) {
			readinglistProvider.addItem(item)
		} else {
			readinglistProvider.removeItem(item)
		}
	}

	override fun getLifecycle(): Lifecycle {
		// The registry is created on first use and kept, so early observers stay registered.
		return mLifecycleRegistry ?: LifecycleRegistry(this).also { mLifecycleRegistry = it }
	}

	/**
	 * Injection must run before load(), which uses feedManager. setupViews() must run before
	 * load(), because load passes items to the adapter and moves view_pager.
	 */
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_article)
		AppComponentHolder.getInstance(this).inject(this)
		setSupportActionBar(toolbar)
		supportActionBar?.setDisplayHomeAsUpEnabled(true)
		setupViews()
		load()
		// The registry created by getLifecycle() is kept; one is created here only if none exists.
		mLifecycleRegistry = (mLifecycleRegistry ?: LifecycleRegistry(this)).apply {
			markState(Lifecycle.State.CREATED)
		}
	}

	override fun onDestroy() {
		cleanUp()
		super.onDestroy()
	}

	override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
		// Not used
	}

	override fun onPageScrollStateChanged(state: Int) {
		pageScrollState = state
	}

	/**
	 * The guard skips positions past the end of wireItems. The id passed to analytics is whatever
	 * follows "/news:", so "/feed/wire/api/article/news:ABC" gives "ABC". A path without that
	 * marker is passed through whole.
	 */
	override fun onPageSelected(position: Int) {
		if (position >= wireItems.size)
			return

		val templates = wireItems[position].templates
		val template = templates.firstOrNull { it is StoryTemplate } as? StoryTemplate
		updateOptionsMenu(template)

		val feedName = intent.getStringExtra("feed_name")
		val feedId = intent.getStringExtra("feed_id")
		// Resetting to -1 means one drag produces at most one swipe event, and a selection with no
		// scroll state first sends none.
		if (-1 != pageScrollState) {
			AnalyticsEvents.trackContentEvent(AnalyticsTracker.swipePlacement, template?.story?.hed,
				template?.templateAction?.apiPath?.substringAfter("/news:"), feedId, feedName)
			pageScrollState = -1
		}

		val analyticsProperties = getScreenAnalyticsProperties(template?.templateAction?.apiPath?.substringAfter("/news:"), feedId, feedName)
		if (null != analyticsProperties) {
			PageViewTracker.trackArticlePageView(PageViewTracker.PageViewType.PAGE_LOAD, analyticsProperties)
		}
	}

	override fun onStop() {
		super.onStop()
		mLifecycleRegistry?.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
	}

	companion object {
		private const val FEED_API_PREFIX = "/feed/wire/api/article/news:"

		/**
		 * Returns the companion itself, so callers can write launcher.open(...) and similar.
		 */
		val launcher: Companion
			get() = this

		fun startWithApiPath(context: Context, apiPath: String?) {
			val intent = Intent(context, ArticleActivity::class.java)
			intent.putExtra("api_path", apiPath)
			context.startActivity(intent)
		}

		fun openFromUri(context: Context, uri: Uri) {
			val intent = Intent(context, ArticleActivity::class.java)
			intent.data = uri
			context.startActivity(intent)
		}

		fun startWithDescription(context: Context, template: DescriptionTemplate) {
			// The usn is the last path segment without "news:", so ".../article/news:XYZ" yields
			// "XYZ".
			val usn = template.templateAction?.apiPath?.split("/")?.last()?.removePrefix("news:")
			openArticle(context, template.wireItem.apiPath, usn, template.wireItem.wireId, template.wireItem.wireName, template.templateAction)
		}

		fun startWithStory(context: Context, template: StoryTemplate) {
			openArticle(context, template.wireItem.apiPath, template.story?.usn, template.wireItem.wireId, template.wireItem.wireName, template.templateAction)
		}

		fun openFromTopHeadlines(context: Context, headlinesTemplate: HeadlinesContainer, template: TopHeadlinesStory) {
			openArticle(context, headlinesTemplate.wireItem.apiPath, template.story?.usn, headlinesTemplate.wireItem.wireId, headlinesTemplate.wireItem.wireName, template.templateAction)
		}

		/**
		 * Parses the string and opens this activity with the resulting Uri as intent data, so it
		 * goes through loadFromDeeplink.
		 */
		fun open(context: Context, url: String?) {
			try {
				val uri = Uri.parse(url)
				openFromUri(context, uri)
			} catch (_: MalformedURLException) { }
		}

		/**
		 * Only an action of type "article" opens this activity with the extras that load() reads.
		 * Any other type, or a null action, opens the action's url in WebViewActivity instead.
		 */
		private fun openArticle(context: Context, apiPath: String?, usn: String?, feedId: String?, feedName: String?, action: TemplateAction? = null) {
			if (action?.type == "article") {
				val intent = Intent(context, ArticleActivity::class.java)
				intent.putExtra("api_path", apiPath)
				intent.putExtra("usn", usn)
				intent.putExtra("feed_id", feedId)
				intent.putExtra("feed_name", feedName)
				context.startActivity(intent)
			} else {
				WebViewActivity.open(context, action?.url)
			}
		}
	}

	/**
	 * Ignores templates whose action is not an article. A TopHeadlinesStory is copied into a fresh
	 * WireItem, together with a FeaturedShareBar when it has a share bar, and both copies point
	 * back at that new item. Template types other than the three handled here add nothing.
	 */
	private fun addAsWireItem(template: Template) {
		if (template.templateAction?.type != ContentType.ARTICLE.value) {
			return
		}
		when (template) {
			is TopHeadlinesStory -> {
				WireItem().apply item@{
					templates.add(TopHeadlinesStory(template).apply { wireItem = this@item })
					template.shareBar?.let {
						templates.add(FeaturedShareBar(it).apply { wireItem = this@item })
					}
					wireItems.add(this)
				}
			}
			is StoryTemplate -> wireItems.add(createDummyWireItem(template))
			is DescriptionTemplate -> wireItems.add(createDummyWireItem(template))
		}
	}

	/**
	 * Returns false without touching the title when no provider is cached for apiPath, and load()
	 * then falls back to loadFromItem. Otherwise it flattens the feed into one item per article:
	 * headline containers are expanded per headline, and stories are kept only when their action
	 * is an article.
	 */
	private fun buildWireItems(apiPath: String): Boolean {
		wireItems.clear()
		val provider = feedManager.getCachedProvider(apiPath) ?: return false
		title = provider.getWireName()
		provider.get().forEach { wireItem ->
			wireItem.templates.forEach { template ->
				when (template) {
					is HeadlinesContainer -> template.headlines.forEach { addAsWireItem(it) }
					is StoryTemplate ->
						if (template.templateAction?.type == ContentType.ARTICLE.value) {
							wireItems.add(createDummyWireItem(template))
						}
					else -> addAsWireItem(template)
				}
			}
		}
		return true
	}

	/**
	 * Each story's api path is removed from the provider registry before the list is cleared,
	 * since the list is the only record of those paths here.
	 */
	private fun cleanUp() {
		wireItems.forEach { wireItem ->
			(wireItem.templates.firstOrNull { it is StoryTemplate } as? StoryTemplate)?.run {
				feedManager.removeProvider(templateAction?.apiPath)
			}
		}
		wireItems.clear()
		adapter?.clearFragments()
		adapter = null
		checkbox?.setOnClickListener(null)
		checkbox = null
		addMenu = null
		shareMenu = null
	}

	/**
	 * Turns a bullet point into a placeholder story: the usn comes from the last path segment
	 * without "news:", and the headline is the description. Its share bar copies updatedAt from
	 * the first ShareBar of the bullet's own wire item, or null if there is none.
	 */
	private fun createDummyWireItem(bulletPoint: DescriptionTemplate): WireItem = WireItem(bulletPoint).also { wireItem ->
		val template = BasicStoryTemplate2().apply {
			templateAction = TemplateAction(bulletPoint.templateAction)
			story = ArticleMeta().apply {
				usn = bulletPoint.templateAction?.apiPath?.split("/")?.lastOrNull()?.removePrefix("news:")
				hed = bulletPoint.description
			}
		}
		wireItem.templates.add(template)
		wireItem.templates.add(ShareBar().apply {
			templateAction = TemplateAction(bulletPoint.templateAction)
			updatedAt = (bulletPoint.wireItem.templates
					.firstOrNull { it is ShareBar } as? ShareBar)?.updatedAt
			this.wireItem = wireItem
		})
	}

	/**
	 * Reuses the story itself and the share bar from the same source item whose shareCid equals
	 * the story's cid, if one exists.
	 */
	private fun createDummyWireItem(storyTemplate: StoryTemplate): WireItem = WireItem(storyTemplate).also { wireItem ->
		wireItem.templates.add(storyTemplate)
		storyTemplate.wireItem.templates.firstOrNull { it is ShareBar && it.shareCid == storyTemplate.cid }?.run {
			wireItem.templates.add(this)
		}
	}

	/**
	 * A minimal item built from a bare path. ".../article/news:ABC" gives usn "ABC" and keeps the
	 * full path as the action's api path.
	 */
	private fun createDummyWireItem(apiPath: String) = WireItem().apply {
		val template = BasicStoryTemplate2().apply {
			story = ArticleMeta().apply {
				usn = apiPath.split("/").last().removePrefix("news:")
			}
			templateAction = TemplateAction().apply {
				this.apiPath = apiPath
			}
		}
		templates = listOf(template)
	}

	private fun getScreenAnalyticsProperties( wireItemUsn: String?, wireId: String?,
													  feedName: String?): ScreenArticleAnalytics? {
		// A null feedName or usn is concatenated as the text "null". Feed "World" with usn "ABC"
		// gives "tabbar_world/" followed by the content type and "_ABC".
		val screenName = "tabbar_" + feedName?.lowercase() + "/" + getContentType() + "_" + wireItemUsn
		// Prefixing the current millisecond keeps repeated views of the same usn distinct.
		val pageViewRequestUniqueTrackingId = System.currentTimeMillis().toString() + "_" + wireItemUsn
		return ScreenArticleAnalytics(screenName, getContentType().toString(), wireItemUsn, feedName, wireId, pageViewRequestUniqueTrackingId)
	}
	
	/**
	 * A handled deep link ends loading with isDeepLinked left true. Without an "api_path" extra,
	 * nothing is loaded at all.
	 */
	private fun load() {
		if (loadFromDeeplink()) {
			return
		}
		isDeepLinked = false
		intent.getStringExtra("api_path")?.let { apiPath ->
			val feedName = intent.getStringExtra("feed_name")
			val feedId = intent.getStringExtra("feed_id")
			if (loadFromApiPath(apiPath, feedName, feedId)) {
				return
			}
			loadFromItem(apiPath, feedName, feedId)
		}
	}

	/**
	 * The page starts at 0 when no usn was passed. Every item whose story matches the usn moves
	 * the pager, so the last match wins. Setting the page already shown does not report a
	 * selection, so page 0 is selected by hand to update the menu and analytics.
	 */
	private fun loadFromApiPath(apiPath: String, feedName: String?, feedId: String?): Boolean {
		if (!buildWireItems(apiPath)) return false
		adapter?.setWireItems(wireItems, feedName, feedId)
		val usn = intent.getStringExtra("usn")
		if (usn.isNullOrEmpty()) {
			view_pager.setCurrentItem(0)
		}
		wireItems.forEach { wireItem ->
			wireItem.templates.firstOrNull { it is StoryTemplate && it.story?.usn == usn }?.run {
				view_pager.setCurrentItem(wireItems.indexOf(wireItem))
			}
		}
		if (view_pager.currentItem == 0) onPageSelected(0)
		return true
	}

	/**
	 * Returns false when there is no data URI, no path segment, or an empty id. For the "tr-news"
	 * scheme a last segment "id123" yields "123". For other schemes the text after the last dash
	 * is used, so "some-title-idABC" yields "ABC". The id is appended to FEED_API_PREFIX.
	 */
	private fun loadFromDeeplink(): Boolean {
		val uri = intent.data ?: return false
		if (uri.pathSegments.isEmpty()) return false
		val segment = uri.pathSegments.last()

		val id = when {
			uri.scheme == "tr-news" -> segment.removePrefix("id")
			else -> segment.split("-").last().removePrefix("id")
		}

		return if (!id.isNullOrEmpty()) {
			loadFromItem(FEED_API_PREFIX + id)
			true
		} else {
			false
		}
	}

	/**
	 * Appends rather than replaces, so it adds to whatever wireItems already holds. If the pager
	 * is not at 0 it is moved there, which reports the selection; if it is already at 0, the
	 * selection is triggered directly.
	 */
	private fun loadFromItem(apiPath: String, feedName: String? = null, feedId: String? = null) {
		wireItems.add(createDummyWireItem(apiPath))
		adapter?.setWireItems(wireItems, feedName, feedId)
		if (view_pager.currentItem == 0) onPageSelected(0) else view_pager.setCurrentItem(0)
	}

	/**
	 * The activity registers itself as the page-change listener, so onPageSelected and
	 * onPageScrollStateChanged receive the pager's events.
	 */
	private fun setupViews() {
		adapter = WireItemPagerAdapter(supportFragmentManager)
		view_pager.adapter = adapter
		view_pager.addOnPageChangeListener(this)
	}

	/**
	 * Builds a share bar with the fixed cid "share_bar" that points at the article's cid, action,
	 * share url and wire item. This lets a deep-linked article be saved with a share bar.
	 */
	private fun shareBarFromArticle(article: Article): FeaturedShareBar = FeaturedShareBar().also { shareBar ->
		shareBar.cid = "share_bar"
		shareBar.shareCid = article.cid
		shareBar.templateAction = article.templateAction
		shareBar.shareUrl = article.story?.shareUrl
		shareBar.updatedAt = article.story?.updatedAt
		shareBar.nodeItem = article.nodeItem
		shareBar.wireItem = article.wireItem
	}

	/**
	 * The save and share items are shown only when the page's story has a non-empty usn. The
	 * checkbox then reflects whether that usn is already saved.
	 */
	private fun updateOptionsMenu(template: StoryTemplate?) {
		val usn = template?.story?.usn
		if (!usn.isNullOrEmpty()) {
			addMenu?.isVisible = true
			shareMenu?.isVisible = true
			checkbox?.isChecked = isSaved(usn)
		} else {
			addMenu?.isVisible = false
			shareMenu?.isVisible = false
		}
	}
}
