/*
 * Declares storage for saved stories split into story, share bar and favorite records. Inserts
 * return row ids, deletes return counts, and each record type has a bulk clear. Reads are a lookup
 * by key list and an all-rows query returned as a Single.
 */
package com.dortevan.reuters.providers

import com.dortevan.reuters.models.savables.Favorite
import com.dortevan.reuters.models.savables.SavedStory
import com.dortevan.reuters.models.savables.ShareBar
import com.dortevan.reuters.models.savables.Story
import io.reactivex.Single

interface SavedStoryDao {
  fun insertStory(story: Story): Long

  fun insertStories(vararg stories: Story): List<Long>

  fun insertShareBar(share: ShareBar): Long

  fun insertShareBars(vararg shareBars: ShareBar): List<Long>

  fun insertFavorite(favorite: Favorite): Long

  fun insertFavorites(vararg favorites: Favorite): List<Long>

  fun deleteFavorite(favorite: Favorite): Int

  fun deleteStory(story: Story): Int

  fun deleteStories(vararg stories: Story): Int

  fun deleteShareBar(share: ShareBar): Int

  fun deleteShareBars(vararg shareBars: ShareBar): Int

  /**
   * The keys are usn values, as read from a saved story's favorite.
   */
  fun deleteFavoritesByUsn(vararg keys: String): Int

  fun deleteAllStories()

  fun deleteAllShareBars()

  fun deleteAllFavorites()

  /**
   * SavedStoriesProvider treats a result of exactly one row as saved.
   */
  fun findByKeys(keys: List<String>): List<SavedStory>

  fun getAll(): Single<List<SavedStory>>
}
