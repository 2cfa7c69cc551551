/*
 * Builds and persists saved stories from a WireItem's templates. Each saved story is a favorite
 * row, a story row and an optional share bar row. createSavedStory picks the savable template and
 * keys the favorite by the story's usn. The save and delete methods then write or remove those
 * parts, and the list forms send each kind in one batched DAO call. Only the first story and first
 * share bar of a SavedStory are ever written or deleted.
 */
package com.dortevan.reuters.providers

import com.dortevan.reuters.models.StoryTemplate
import com.dortevan.reuters.models.SlideshowTemplate
import com.dortevan.reuters.models.VideoTemplate
import com.dortevan.reuters.models.WireItem
import com.dortevan.reuters.models.article.Article
import com.dortevan.reuters.models.savables.Favorite
import com.dortevan.reuters.models.savables.SavedStory
import com.dortevan.reuters.models.savables.ShareBar
import com.dortevan.reuters.models.savables.Story

internal object SavedStoryHelper {
    /**
     * Picks by type priority, not list order: slideshow, then story, then video, then Article. So
     * [VideoTemplate, SlideshowTemplate] yields the slideshow. Returns null when none is present.
     */
    private fun toStory(wireItem: WireItem): Story? {

        val slideshowTemplate = wireItem.templates.firstOrNull { it is SlideshowTemplate } as SlideshowTemplate?
        if (slideshowTemplate != null) {
            return slideshowTemplate.toSavable()
        }
        val storyTemplate = wireItem.templates.firstOrNull { it is StoryTemplate } as StoryTemplate?
        if (storyTemplate != null) {
            return storyTemplate.toSavable()
        }
        val videoTemplate = wireItem.templates.firstOrNull { it is VideoTemplate } as VideoTemplate?
        if (videoTemplate != null) {
            return videoTemplate.toSavable()
        }
        val articleTemplate = wireItem.templates.firstOrNull { it is Article } as Article?
        return articleTemplate?.toSavable()
    }

    @JvmStatic
    fun deleteStory(dao: SavedStoryDao, savedStory: SavedStory) {
        // A null usn throws here before anything is deleted. An empty story list throws on the
        // next line, after the favorites are already gone.
        dao.deleteFavoritesByUsn(savedStory.favorite.usn!!)
        dao.deleteStory(savedStory.story.first())
        savedStory.shareBars.firstOrNull()?.let {
            dao.deleteShareBar(it)
        }
    }

    @JvmStatic
    fun deleteStories(dao: SavedStoryDao, list: List<SavedStory>) {
        // Collects across all items so each table gets a single call; items without a share bar
        // add nothing, so shareBarList can be shorter.
        val usnList = mutableListOf<String>()
        val storyList = mutableListOf<Story>()
        val shareBarList = mutableListOf<ShareBar>()
        for (savedStory in list) {
            usnList.add(savedStory.favorite.usn!!)
            storyList.add(savedStory.story.first())
            savedStory.shareBars.firstOrNull()?.let {
                shareBarList.add(it)
            }
        }
        dao.deleteFavoritesByUsn(*usnList.toTypedArray())
        dao.deleteStories(*storyList.toTypedArray())
        dao.deleteShareBars(*shareBarList.toTypedArray())
    }

    @JvmStatic
    fun createSavedStory(wireItem: WireItem): SavedStory? {
        // Null when no savable template exists; a missing share bar does not stop the save.
        val story = toStory(wireItem)
        story?.let {
            val shareBar = wireItem.templates.firstOrNull { it is com.dortevan.reuters.models.ShareBar } as com.dortevan.reuters.models.ShareBar?
            val savedShareBar = shareBar?.toSavable()
            // Keyed by the story's usn, which deleteStory later passes to deleteFavoritesByUsn.
            val favorite = Favorite(story.usn, wireItem.apiPath, wireItem.wireItemCid)
            return SavedStory(favorite, story, savedShareBar)
        }
        return null
    }

    @JvmStatic
    fun saveStory(dao: SavedStoryDao, savedStory: SavedStory) {
        dao.insertFavorite(savedStory.favorite)
        dao.insertStory(savedStory.story.first())
        savedStory.shareBars.firstOrNull()?.let {
            dao.insertShareBar(it)
        }
    }

    @JvmStatic
    fun saveStories(dao: SavedStoryDao, list: List<SavedStory>) {
        // Mirrors deleteStories with one batched insert per table.
        val favoriteList = mutableListOf<Favorite>()
        val storyList = mutableListOf<Story>()
        val shareBarList = mutableListOf<ShareBar>()
        for (savedStory in list) {
            favoriteList.add(savedStory.favorite)
            storyList.add(savedStory.story.first())
            savedStory.shareBars.firstOrNull()?.let {
                shareBarList.add(it)
            }
        }
        dao.insertFavorites(*favoriteList.toTypedArray())
        dao.insertStories(*storyList.toTypedArray())
        dao.insertShareBars(*shareBarList.toTypedArray())
    }
}
