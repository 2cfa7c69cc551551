package com.dortevan.reuters.viewmodel.controllers

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.EpoxyModel
import com.dortevan.reuters.App
import com.dortevan.reuters.cnjp.R
import com.dortevan.reuters.data.FeedRequest
import com.dortevan.reuters.framework.AppComponentHolder
import com.dortevan.reuters.models.Template
import com.dortevan.reuters.models.WireItem
import com.dortevan.reuters.providers.ProviderRegistry
import com.dortevan.reuters.stubs.ContentServer
import com.dortevan.reuters.util.AppPreferences
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * TemplatesController turns the templates of a channel's wire items into one row model each, by
 * template type and view type, and a RecyclerView shows the rows with their headlines.
 */
@RunWith(RobolectricTestRunner::class)
class TemplatesControllerTest {

    private val app: App get() = RuntimeEnvironment.getApplication() as App
    private lateinit var server: ContentServer

    @Before
    fun setUp() {
        AppComponentHolder::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        server = ContentServer()
        server.start()
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The first page of the "world" channel, as the app's provider reads it from the stand-in. */
    private fun worldItems(): List<WireItem> {
        AppPreferences(app).setEdition("us")
        val configuration = AppComponentHolder.getInstance(app).cacheProvider
        configuration.fetchRemoteConfigBlocking()
        idle()
        val world = configuration.getVisibleFeedItems().first { it.keyword == "world" }
        val provider = ProviderRegistry().getOrCreateProvider(app, world)!!
        var items: List<WireItem>? = null
        val disposable = (provider as com.dortevan.reuters.presenters.FeedsModel)
            .loadWireItems(FeedRequest("feed/us/world")).subscribe { items = it }
        val end = System.currentTimeMillis() + 15000
        while (items == null) {
            idle()
            if (System.currentTimeMillis() > end) fail("no wire items")
            Thread.sleep(20)
        }
        disposable.dispose()
        return items!!
    }

    /** A row model described by its layout's name, or by its class for programmatic views. */
    private fun describe(model: EpoxyModel<*>): String =
        if (model is DataBindingEpoxyModel) app.resources.getResourceEntryName(model.layout)
        else model.javaClass.simpleName

    private fun texts(view: View, into: MutableList<String> = mutableListOf()): List<String> {
        if (view is TextView) into.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i), into)
        return into
    }

    @Test
    fun buildsOneRowPerTemplateAndShowsTheHeadlines() {
        val items = worldItems()
        val templates: List<Template> = items.flatMap { it.templates }

        // Phones: stories with image, brief headlines, each followed by its share bar.
        val controller = TemplatesController(0)
        controller.setData(templates)
        idle()
        val rows = controller.adapter.copyOfModels.map { describe(it) }
        assertEquals(listOf(
            "template_story_with_image", "ShareBarModel",
            "template_headline_brief", "ShareBarModel",
            "template_story_with_image", "ShareBarModel",
            "template_headline_brief", "ShareBarModel",
            "template_story_with_image", "ShareBarModel"), rows)

        // A text-only feed shows the stories with image in the basic layout.
        val textOnly = TemplatesController(1)
        textOnly.setData(templates)
        idle()
        assertEquals("template_story_basic", describe(textOnly.adapter.copyOfModels[0]))

        // On screen: the list shows the headlines of the stories.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme)
        val recyclerView = RecyclerView(activity)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.adapter = controller.adapter
        activity.setContentView(recyclerView)
        idle()
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        recyclerView.layout(0, 0, 480, 4000)
        idle()
        val shown = texts(recyclerView)
        assertTrue(shown.toString(), shown.contains("Wildfire season starts early in the west"))
        assertTrue(shown.toString(), shown.contains("Peace talks resume after a short pause"))
    }

}
