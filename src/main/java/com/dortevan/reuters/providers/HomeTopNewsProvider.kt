/*
 * Builds the home screen's list of wire items by combining a top-news group with one section for
 * each visible feed. loadWireItems picks the sources: top-news API paths taken from the first
 * feed's child nodes, and each visible feed as either an offline cache file or its API path. It
 * passes these as observables to zipRequests, which zips them so the first two slots become one
 * combined top-news item and each later slot becomes a section capped at a set number of stories.
 * Stories are deduplicated across sections through the shared dedupedTemplates list, which
 * zipRequests clears and the section builders fill in slot order. After zipping, template and wire
 * cids are made unique, ReutersNow and ad items are inserted, and paths are stamped before
 * articles are prefetched.
 */
package com.dortevan.reuters.providers

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import com.fasterxml.jackson.databind.exc.MismatchedInputException
import com.dortevan.reuters.App
import com.dortevan.reuters.cnjp.R
import com.dortevan.reuters.data.FeedRequest
import com.dortevan.reuters.framework.AppComponentHolder
import com.dortevan.reuters.models.ShareBar
import com.dortevan.reuters.models.StoryTemplate
import com.dortevan.reuters.models.Template
import com.dortevan.reuters.models.TemplateAction
import com.dortevan.reuters.models.WireItem
import com.dortevan.reuters.models.ad.AdBasic
import com.dortevan.reuters.models.configuration.NodeBase
import com.dortevan.reuters.models.configuration.NodeItem
import com.dortevan.reuters.models.configuration.ReutersNow
import com.dortevan.reuters.models.ConfigParam
import com.dortevan.reuters.models.ContentType
import com.dortevan.reuters.models.DataTemplate
import com.dortevan.reuters.models.PlainTemplate
import com.dortevan.reuters.models.TitleTemplate
import com.dortevan.reuters.models.TitleTemplate2
import com.dortevan.reuters.models.SlideshowTemplate
import com.dortevan.reuters.models.BasicStoryTemplate
import com.dortevan.reuters.models.StoryWithImageBriefTemplate
import com.dortevan.reuters.models.VideoTemplate
import com.dortevan.reuters.models.FeaturedHomeStoryTemplate
import com.dortevan.reuters.models.FeaturedImageStoryTemplate
import com.dortevan.reuters.models.BasicStoryTemplate2
import com.dortevan.reuters.models.HeadlineBriefWithImage
import com.dortevan.reuters.models.HeadlinesContainer
import com.dortevan.reuters.models.TabMetaData
import com.dortevan.reuters.models.headers.HeaderModel
import com.dortevan.reuters.models.headers.GenericHeader
import com.dortevan.reuters.util.ApiHost
import com.dortevan.reuters.util.DeviceUtils
import com.dortevan.reuters.util.NetworkUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.Random

class HomeTopNewsProvider(context: Context, nodeItem: NodeItem) : BaseWireProvider(context, nodeItem) {
    /**
     * Story cap for each feed section built after the top-news group; zipRequests declares a local
     * of the same name that shadows it.
     */
    val initialCount = 3
    /**
     * Story cap for the combined top-news group built by buildTopNewsItem.
     */
    val storiesPerGroup = 5
    /**
     * Upper bound on feed sections appended when two or more top-news paths exist; the single-path
     * case caps at 3 instead.
     */
    val maxFeedCount = 6
    /**
     * Incremented by every createSectionSeparator call and not reset anywhere here, so it keeps
     * counting across loads on the same instance.
     */
    var sectionSeparatorCount = 0
    private val configProvider = AppComponentHolder.getInstance(context).cacheProvider
    /**
     * Order matters: zipRequests maps observable slot i (i ≥ 1) to feedSources[i - 1].nodeBase for
     * the section header and show-more link.
     */
    val feedSources: MutableList<TabMetaData> = ArrayList()
    /**
     * Stories already placed in this load; cleared at the start of zipRequests and consulted by
     * every section builder so a story appears only once.
     */
    val dedupedTemplates: MutableList<Template> = ArrayList()

    override fun loadWireItems(request: FeedRequest): Observable<List<WireItem>> {
        val feedSourcePaths = ArrayList<String>()
        // The top-news node drives the show-more link of the combined group; when no child has
        // keyword "topnews" it stays null and the group gets no show-more.
        var node = configProvider.getFirstFeedChildNodes()?.find { it.keyword == "topnews" }
        configProvider.getFirstFeedChildNodes()?.forEach {
            val apiPath = it.nodeAction?.apiPath
            // Every child must have a nodeAction with an apiPath, otherwise the !! throws; a
            // leading slash is dropped before joining onto the base URL.
            feedSourcePaths.add(ApiHost.resolve("https://wireapi.news.example/v7/${apiPath!!.removePrefix("/")}"))
        }

        feedSources.clear()
        val feeds = configProvider.getVisibleFeedItems().filter { it.keyword != "saved" && it.keyword != "home" }
        feeds.forEach {
            // A cache file is used only when the device is offline; online feeds always load from
            // their API path even if a cache exists.
            if (File(buildCachePath(it)).exists() && !NetworkUtils.isOnline(App.getAppContext()))
                feedSources.add(TabMetaData(it, buildCachePath(it)))
            else {
                // Feeds with no nodeAction are skipped unless the offline cache branch above took
                // them.
                if (it.nodeAction != null)
                    feedSources.add(TabMetaData(it, it.nodeAction?.apiPath!!))
            }
        }

        // With no sources at all, the result holds at most the ReutersNow promo, and no ads or
        // deduplication run.
        if (feedSourcePaths.isEmpty() && feedSources.isEmpty()) {
            wireItems.clear()
            if (configProvider.hasReutersNowTab())
                wireItems.add(createReutersNowItem(configProvider.reutersNow))
            assignWireCids(wireItems)
            return Observable.just<List<WireItem>>(wireItems)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }

        // A single top-news path fills both top slots, so the right-now filter and the top-news
        // group read the same list.
        if (feedSourcePaths.size == 1) {
            // cache() lets both slots share one emission instead of subscribing to the network
            // request twice.
            val topNews = coreModel.fetchChannelWireItems(feedSourcePaths[0]).cache()
            val observables = mutableListOf(topNews, topNews)
            for (index in 0 until Math.min(feedSources.size, 3)) {
                observables.add(loadCachedWireItems(feedSources[index].url))
            }
            return zipRequests(node, observables)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }

        // Reached only with two or more top-news paths and no feed sources; only the first two
        // paths are used.
        if (feedSources.isEmpty()) {
            return zipWireItems(node, coreModel.fetchChannelWireItems(feedSourcePaths[0]),
                    coreModel.fetchChannelWireItems(feedSourcePaths[1]))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }

        // With no top-news paths, two empty lists fill the top slots so that slot i still lines up
        // with feedSources[i - 1]; the top group then holds only the time header.
        val observables = if (feedSourcePaths.isEmpty()) mutableListOf<Observable<List<WireItem>>>(
                Observable.just<List<WireItem>>(ArrayList()), Observable.just<List<WireItem>>(ArrayList()))
        else mutableListOf(coreModel.fetchChannelWireItems(feedSourcePaths[0]),
                coreModel.fetchChannelWireItems(feedSourcePaths[1]))
        for (index in 0 until Math.min(feedSources.size, maxFeedCount)) {
            observables.add(loadCachedWireItems(feedSources[index].url))
        }
        return zipRequests(node, observables)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    override fun loadCachedItems(path: String): Observable<List<WireItem>> {
        return Observable.create<List<WireItem>> {
            try {
                // An already filled wireItems is emitted as is without reading the file, and the
                // emitted list is the provider's own mutable wireItems.
                if (wireItems.isEmpty()) {
                    val query = File(path)
                    if (query.exists()) {
                        try {
                            // A file whose JSON does not match an array of WireItem is ignored,
                            // leaving wireItems empty.
                            wireItems = objectMapper.readValue(query, Array<WireItem>::class.java).toMutableList()
                        } catch (e: MismatchedInputException) { }
                    }
                }
                it.onNext(wireItems)
                it.onComplete()
            } catch (e: InterruptedException) {
                it.onError(e)
            }

        }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    override fun saveQuery(path: String) {
        // An empty result never overwrites an existing file at path.
        if (wireItems.isEmpty()) return
        val query = File(path)
        objectMapper.writer().writeValue(query, wireItems)
    }

    override fun onSaveInstanceState(outState: Bundle?) {
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle?) {
    }

    private fun zipWireItems(node: NodeBase?, vararg sources: Observable<List<WireItem>>): Observable<List<WireItem>> {
        // Thin adapter so vararg callers can reach zipRequests, which needs a mutable list it can
        // modify.
        return zipRequests(node, sources.toMutableList())
    }

    /**
     * Suffixes repeated template cids within each wire with their index, then inserts ReutersNow
     * and ads; it must run before assignWireCids so the inserted items also get unique wire cids.
     */
    private fun assignTemplateCids() {
        wireItems.forEach {
            val indices = findDuplicateCidIndices(it.templates)
            for (index in indices) {
                // Story and video templates also copy the indexed cid onto their wire item,
                // computed before the template cid itself is changed below.
                if (it.templates[index] is StoryTemplate) {
                    it.templates[index].wireItem?.wireItemCid = it.templates[index].cid + ":" + index
                }
                if (it.templates[index] is VideoTemplate) {
                    it.templates[index].wireItem?.wireItemCid = it.templates[index].cid + ":" + index
                }
                it.templates[index].cid = it.templates[index].cid + ":" + index
            }
        }

        insertAds()
    }

    private fun assignWireCids(wires: List<WireItem>) {
        // This runs before assignPathsAndSave, so the duplicate key uses each item's own apiPath
        // (for example "Ad" on ads) rather than the provider's.
        val topNewsIndices = findDuplicateWireIndices(wires)
        for (index in topNewsIndices) {
            wires[index].wireItemCid = wires[index].wireItemCid + ":" + index
        }
    }

    private fun assignPathsAndSave(items: List<WireItem>) {
        items.forEach {
            // Overwrites apiPath and wireName on every item, including ad and ReutersNow items,
            // before handing the whole list to prefetchArticles.
            it.apiPath = apiPath
            it.wireName = wireName
        }
        coreModel.prefetchArticles(items)
    }

    private fun zipRequests(node: NodeBase?, observables: MutableList<Observable<List<WireItem>>>): Observable<List<WireItem>> {
        val topNewsObservables = ArrayList<Observable<List<WireItem>>>()
        // The first two observables (fewer if the list is shorter) form the top-news pair; the
        // rest stay in order as feed sections.
        val initialCount = Math.min(2, observables.size - 0)
        for (index in 0 until initialCount) {
            topNewsObservables.add(observables.removeAt(0))
        }

        // Cleared before any building so deduplication starts fresh for this load and runs in slot
        // order: top news first, then feeds.
        dedupedTemplates.clear()
        if (topNewsObservables.isEmpty()) {
            wireItems.clear()
            return Observable.just(wireItems)
        }

        // items[0] is the list searched for right-now wires and items[1] feeds the top-news
        // stories; with one observable, the same list serves both.
        val observable: Observable<List<WireItem>> = Observable.zip(topNewsObservables) { items ->
            val itemA = if (items.size == 1) items[0] as MutableList<WireItem>
            else items[0] as MutableList<WireItem>
            val itemB = if (items.size == 1) items[0] as MutableList<WireItem>
            else items[1] as MutableList<WireItem>
            mutableListOf(buildTopNewsItem(node, itemA, itemB))
        }

        // The combined top-news observable goes back in at slot 0, so slot i ≥ 1 of the outer zip
        // is feedSources[i - 1].
        observables.add(0, observable)

        return Observable.zip(observables) {
            // The zip function rebuilds wireItems from scratch on each emission.
            wireItems.clear()
            it.forEachIndexed { index, obj ->
                when (index) {
                    0 -> wireItems.addAll(obj as MutableList<WireItem>)
                    else -> {
                        val curTemplate = obj as MutableList<WireItem>
                        // Feed sections use the provider's initialCount (3) as cap; the local
                        // initialCount above only counts the top-news slots.
                        wireItems.add(buildTopNewsWireItem(curTemplate, feedSources[index - 1].nodeBase, this.initialCount))
                    }
                }
            }
            assignTemplateCids()
            assignWireCids(wireItems)
            assignPathsAndSave(wireItems)
            wireItems
        }
    }

    /**
     * Builds the top group without a header, capped at storiesPerGroup, then places a time-update
     * header at 0 and the right-now templates from index 1.
     */
    private fun buildTopNewsItem(node: NodeBase?, wires: List<WireItem>, topNewsWires: List<WireItem>): WireItem {
        val wireItem = buildTopNewsWireItem(topNewsWires, node, storiesPerGroup, false)
        // The filter also stamps the group's apiPath onto every wire it checks, including those it
        // drops.
        val rightNowItems = wires.filter {
            it.apiPath = wireItem.apiPath
            it.wireItemCid.contains("rightnow")
        }
        wireItem.templates.add(0, createHeaderTimeUpdate())
        val rightNowTemplates = flattenTemplates(rightNowItems)
        // Right-now templates join the dedupe list only after the top-news stories were placed, so
        // they suppress repeats in later feed sections but not within this group.
        dedupedTemplates.addAll(rightNowTemplates)
        wireItem.templates.addAll(1, rightNowTemplates)
        return wireItem
    }

    private fun loadCachedWireItems(path: String): Observable<List<WireItem>> {
        val cachedFile = File(path)
        // An existing file is parsed synchronously, and any parse error yields an empty list; a
        // missing file is fetched from the network using path as an API path.
        if (cachedFile.exists()) {
            return try {
                val parsedItems = objectMapper.readValue(cachedFile, Array<WireItem>::class.java)
                Observable.just(parsedItems.toMutableList())
            } catch (ex: Exception) {
                Observable.just(mutableListOf())
            }
        }
        return coreModel.fetchChannelWireItems(path.removePrefix("/"))
    }

    /**
     * For each cid, every earlier copy is reported and the last copy is left alone. Example: cids
     * [a, b, a, a] give index 0 twice and index 2 once, so the result is [0, 2], and
     * assignTemplateCids produces [a:0, b, a:2, a].
     */
    private fun findDuplicateCidIndices(tmplList: List<Template>): List<Int> {
        val duplCIndices = ArrayList<Int>()
        for (index in tmplList.indices) {
            for (index2 in index + 1 until tmplList.size) {
                if (TextUtils.equals(tmplList[index].cid, tmplList[index2].cid)) {
                    duplCIndices.add(index)
                }
            }
        }

        return duplCIndices.distinct()
    }

    /**
     * Unlike the template version, this keeps the first item and reports the later ones, keyed on
     * apiPath plus wireItemCid. Example: three equal keys x give [1, 2], which become x, x:1, x:2.
     */
    private fun findDuplicateWireIndices(wireList: List<WireItem>): List<Int> {
        val duplWireIndices = ArrayList<Int>()
        for (index in wireList.indices) {
            for (index2 in index + 1 until wireList.size) {
                val w1Cid = wireList[index].apiPath + wireList[index].wireItemCid
                val w2Cid = wireList[index2].apiPath + wireList[index2].wireItemCid
                if (TextUtils.equals(w1Cid, w2Cid)) {
                    duplWireIndices.add(index2)
                }
            }
        }

        return duplWireIndices.distinct()
    }

    /**
     * The cid is taken from the first source wire; an empty list leaves wireName and wireItemCid
     * at the WireItem defaults.
     */
    private fun buildTopNewsWireItem(templates: List<WireItem>, node: NodeBase?, thresholdCount: Int, withHeader: Boolean = true) : WireItem {
        val wireItem = WireItem().also {
            if (templates.isNotEmpty()) {
                it.wireName = templates[0].wireName
                it.wireItemCid = "top_news:${templates[0].wireItemId}"
            }
            it.apiPath = apiPath
            it.wireItemType = topNewsType
        }

        // createHeader throws when node is null, so feed sections need a node; the top group
        // passes withHeader = false.
        if (withHeader) wireItem.templates.add(createHeader(node))

        for (wire in templates) {
            // The cap is checked once per source wire, so a single wire with many stories can push
            // the count past thresholdCount before show-more is added.
            val topHeadlinesCount = wireItem.templates.filter { it is StoryTemplate || it is HeadlinesContainer || it is VideoTemplate }.size
            if (topHeadlinesCount >= thresholdCount && node != null) {
                wireItem.templates.add(createShowMore(node))
                return wireItem
            }

            // a duplicate story marks the remaining templates of this wire as duplicates
            var isDuplTemplate = false
            // Headers inside source wires are dropped; the section carries only its own header.
            val tmpls = wire.templates.filter { it !is HeaderModel }
            for (t in tmpls) {
                if (t is HeadlinesContainer) {
                    // Counts only non-duplicate headlines, so at most thresholdCount new headlines
                    // are taken from one container.
                    var headlineCount = 0
                    t.headlines.forEachIndexed eachHeadline@ { index, headline ->
                        if (headlineCount > thresholdCount - 1) return@eachHeadline

                        var duplIndex = -1
                        // The wrapper's layout depends on how many stories the section already
                        // holds, so it is built before knowing whether it is a duplicate.
                        val headlineStory = wrapStory(wireItem.templates, headline)
                        // The wrapper's own wire is reused as a small group of templates: the
                        // story itself, then its share bar, which is added to the section below.
                        headlineStory.wireItem.templates.clear()

                        val isDuplHeadline = dedupedTemplates.indexOfFirst { it == headlineStory } >= 0
                        if (isDuplHeadline) {
                            duplIndex = index
                        } else {
                            headlineCount++
                            headlineStory.wireItem.templates.add(headlineStory)
                            dedupedTemplates.add(headlineStory)
                        }

                        // handle share bar in headline item
                        if (duplIndex != index) { // only support non-duplicate ShareBar
                            val share = t.headlines[index].shareBar
                            if (share != null) {
                                share.wireItem = headlineStory.wireItem
                                headlineStory.wireItem.templates.add(share)
                            }
                        }

                        // For a duplicate this group is empty, so nothing is added.
                        wireItem.templates.addAll(headlineStory.wireItem.templates)
                        // use headline container as section separator template to bind relation
                        if (duplIndex != index) {
                            wireItem.templates.add(createSectionSeparator(t))
                        }
                    }
                }

                if (t is StoryTemplate && t !is SlideshowTemplate) {
                    val storyWire = wrapStory(wireItem.templates, t)
                    // Compared with equals against every story placed so far in this load, across
                    // all sections.
                    for (i in 0 until dedupedTemplates.size) {
                        if (storyWire == dedupedTemplates[i]) {
                            isDuplTemplate = true
                            break
                        }
                    }

                    if (!isDuplTemplate) {
                        wireItem.templates.add(storyWire)
                        dedupedTemplates.add(storyWire)
                    }
                }
                else {
                    // Slideshows and non-story templates take this path.
                    val otherTmpl = wrapTemplate(t)
                    if (otherTmpl != null && !isDuplTemplate) {
                        wireItem.templates.add(otherTmpl)
                        // a ShareBar is followed by a section separator, other templates are kept for deduplication
                        if (otherTmpl is ShareBar) wireItem.templates.add(createSectionSeparator(otherTmpl))
                        else dedupedTemplates.add(otherTmpl)
                    }
                }
            }
        }

        // Added only when the loop ended without reaching the cap, which returns early with its
        // own show-more.
        if (node != null) wireItem.templates.add(createShowMore(node))

        return wireItem
    }

    private fun createHeader(node: NodeBase?): GenericHeader {
        val header = GenericHeader()
        // The header object is built before this check, but nothing is returned for a null node.
        if (node == null) throw IllegalStateException("Top news feed not found")
        // Every config param must have a non-null key and value, otherwise the !! throws.
        node.configParams?.forEachIndexed { index, param -> header.configParams.add(index, ConfigParam(param.key!!, param.value!!)) }
        header.cid = node.id
        header.title = node.name
        if (node.nodeAction == null) return header

        // The action target prefers the node's apiPath and falls back to actionParam.
        header.templateAction = TemplateAction(node.nodeAction?.type,
                node.nodeAction?.apiPath ?: node.nodeAction?.actionParam, node.nodeAction?.url)
        return header
    }

    private fun createShowMore(node: NodeBase): TitleTemplate {
        val showMore = TitleTemplate()
        showMore.cid = "id:show_more"
        if (node.nodeAction != null) {
            showMore.templateAction = TemplateAction(node.nodeAction?.type,
                    node.nodeAction?.apiPath ?: node.nodeAction?.actionParam, node.nodeAction?.url)
        }
        // The node name is formatted into the localized "more" string; a null name still reaches
        // the format call, while the subtitle falls back to an empty string.
        showMore.title = String.format(App.getAppContext().getString(R.string.home_more), node.name)
        showMore.subtitle = node.name ?: ""
        return showMore
    }

    private fun wrapTemplate(tmpl: Template): Template? {
        // Share bars are returned unwrapped, keeping the wireItem that the headline branch may
        // have set on them.
        if (tmpl is ShareBar) return tmpl

        val wrapper = TemplateConverter.attachWireInfo(tmpl)
        wrapper?.wireItem?.apiPath = apiPath
        wrapper?.wireItem?.wireName = wireName
        return wrapper
    }

    private fun wrapStory(templates: List<Template>, story: StoryTemplate) : StoryTemplate {
        val justStoryTmpls = templates.filter { it is StoryTemplate || it is HeadlinesContainer }
        // The first story of a section gets a featured layout, the second a brief one, and later
        // ones headline briefs; each tier has an image and a no-image variant.
        val storyWrapper = when (justStoryTmpls.size) {
            0 -> {
                if (story.image != null) FeaturedImageStoryTemplate(story)
                else BasicStoryTemplate(story)
            }
            1 -> {
                if (story.image != null) StoryWithImageBriefTemplate(story)
                else BasicStoryTemplate(story)
            }
            else -> if (story.image != null) HeadlineBriefWithImage(story)
                    else BasicStoryTemplate2(story)
        }
        storyWrapper.wireItem.apiPath = apiPath
        storyWrapper.wireItem.wireName = wireName
        return storyWrapper
    }

    /**
     * Insert other content e.g. ReutersNow, Ad
     */
    private fun insertAds() {
        // ReutersNow goes directly after the combined top-news item at index 1.
        if (configProvider.hasReutersNowTab()) {
            wireItems.add(1, createReutersNowItem(configProvider.reutersNow))
        }

        val existingItems = ArrayList<WireItem>()
        existingItems.addAll(wireItems)
        // Indices refer to the list as it grows, so each insert shifts later items and ads end up
        // three apart. Example: [T, R, f1, f2, f3] gives i = 2 and 5, producing [T, R, Ad, f1, f2,
        // Ad, f3].
        val startIndex = if (configProvider.hasReutersNowTab()) 2 else 1
        for (i in startIndex .. existingItems.size step 3) {
            val wire = WireItem()
            // The loop index doubles as the ad's wireItemId.
            wire.wireItemId = i.toLong()
            wire.apiPath = "Ad"
            // A random cid in 0..999999; two ads drawing the same value are told apart later by
            // assignWireCids.
            wire.wireItemCid = (0 until 1000000).randomInt().toString()
            val advert = AdBasic()
            advert.cid = wire.wireItemCid
            // Ad settings come from the first top-level node with keyword "home".
            advert.advertInfo = configProvider.feeds?.nodes?.filter { it.keyword == "home" }?.get(0)?.advertInfo
            wire.templates.add(advert)
            wireItems.add(i, wire)
        }
    }

    private fun createReutersNowItem(promoNode: ReutersNow?): WireItem {
        val context = App.getAppContext()
        val wireItem = WireItem()
        wireItem.templates.add(GenericHeader().apply {
            cid = "reutersnowpromo_header"
            title = context.getString(R.string.home_header_reutersnow)
            // All three templates take their action from the same promo node, so the header, body
            // and footer open the same target.
            templateAction = TemplateAction(promoNode?.nodeAction)
            configParams.add(ConfigParam(ConfigParam.ConfigKey.FeedIcon.getValue(), "hashtag|f136"))
        })
        wireItem.templates.add(PlainTemplate().apply {
            cid = "reutersnowpromo"
            // The body's action is additionally marked as opening a wire feed.
            templateAction = TemplateAction(promoNode?.nodeAction).apply { setContentType(ContentType.WIRE_FEED.value) }
        })
        wireItem.templates.add(TitleTemplate().apply {
            cid = "id:show_more"
            templateAction = TemplateAction(promoNode?.nodeAction)
            title = context.getString(R.string.home_footer_reutersnow)
        })
        return wireItem
    }

    private fun createHeaderTimeUpdate(): TitleTemplate2 {
        return TitleTemplate2().apply {
            cid = "id:header_time_update"
            type = "header_time_update"
        }
    }

    private fun createSectionSeparator(key: Template): DataTemplate {
        return DataTemplate().apply {
            // The key's cid ties the separator to the template it follows.
            cid = "section_separator:${key.cid}"
        }.also { sectionSeparatorCount++ }
    }

    private fun flattenTemplates(items: List<WireItem>): List<Template> {
        val templates = ArrayList<Template>()
        items.forEach {
            val storyOfOthers = ArrayList<Template>()
            // on tablets, story templates are only kept when they have an image, wrapped as featured home stories
            if (DeviceUtils.isTablet(App.getAppContext())) {
                it.templates.forEach {
                    if (it is StoryTemplate) {
                        if (it.image != null)
                            storyOfOthers.add(FeaturedHomeStoryTemplate(it))
                    }
                    else storyOfOthers.add(it)
                }
                templates.addAll(storyOfOthers)
            }
            else templates.addAll(it.templates)
            // Each right-now wire ends with a separator keyed by its first template, so every wire
            // passed in must have at least one template.
            templates.add(createSectionSeparator(it.templates[0]))
        }
        return templates
    }

    private fun buildCachePath(feed: NodeItem): String {
        val context = App.getAppContext()
        // Example: keyword "world" with actionParam "feeds/world" gives
        // <cacheDir>/world_feeds_world.json; a missing actionParam becomes "null" in the name.
        return context.cacheDir.toString() + File.separator + "${feed.keyword}_${feed.nodeAction?.actionParam?.replace("/","_")}.json"
    }

    fun ClosedRange<Int>.randomInt(): Int {
        // Both ends are inclusive: for 0 until 1000000, endInclusive is 999999, so
        // nextInt(1000000) yields 0..999999.
        return (Random().nextInt(endInclusive + 1 - start) + start)
    }

    companion object {
        /**
         * Type tag set on every section and top-news item this provider builds.
         */
        private var topNewsType: String = "home_top_news_type"

        fun getTopNewsType(): String {
            return topNewsType
        }
    }
}
