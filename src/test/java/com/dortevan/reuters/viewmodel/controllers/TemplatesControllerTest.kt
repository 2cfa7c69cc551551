package com.dortevan.reuters.viewmodel.controllers

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dortevan.reuters.ContentServerRule
import com.dortevan.reuters.UiDriver.allViews
import com.dortevan.reuters.UiDriver.app
import com.dortevan.reuters.UiDriver.idle
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.EpoxyModel
import com.dortevan.reuters.UiDriver.layOut
import com.dortevan.reuters.cnjp.R
import com.dortevan.reuters.data.FeedRequest
import com.dortevan.reuters.models.Template
import com.dortevan.reuters.models.WireItem
import com.dortevan.reuters.providers.DataLayerTestSupport.awaitFirst
import com.dortevan.reuters.providers.DataLayerTestSupport.loadConfiguration
import com.dortevan.reuters.providers.ProviderRegistry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * TemplatesController turns the templates of a channel's wire items into one row model each, by
 * template type and view type, and a RecyclerView shows the rows with their headlines.
 */
@RunWith(RobolectricTestRunner::class)
class TemplatesControllerTest {

    @get:Rule val content = ContentServerRule()

    /** The first page of the "world" channel, as the app's provider reads it from the stand-in. */
    private fun worldItems(): List<WireItem> {
        val world = loadConfiguration("us").getVisibleFeedItems().first { it.keyword == "world" }
        val provider = ProviderRegistry().getOrCreateProvider(app, world)!!
        return (provider as com.dortevan.reuters.presenters.FeedsModel)
            .loadWireItems(FeedRequest("feed/us/world")).awaitFirst()
    }

    /** A row model described by its layout's name, or by its class for programmatic views. */
    private fun describe(model: EpoxyModel<*>): String =
        if (model is DataBindingEpoxyModel) app.resources.getResourceEntryName(model.layout)
        else model.javaClass.simpleName

    private fun texts(view: View): List<String> = allViews(view).filterIsInstance<TextView>().map { it.text.toString() }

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
        layOut(recyclerView, 4000)
        idle()
        val shown = texts(recyclerView)
        assertTrue(shown.toString(), shown.contains("Wildfire season starts early in the west"))
        assertTrue(shown.toString(), shown.contains("Peace talks resume after a short pause"))
    }

}
