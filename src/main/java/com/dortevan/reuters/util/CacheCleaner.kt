/*
 * Wipes app data at two scopes as background work. clearAllAsync and clearPartialAsync each run a
 * fixed sequence of clears on an RxJava io thread and report to the given CompletableObserver on
 * the main thread. The full variant resets the session cache and also empties default shared
 * preferences, the data and markets stores, and search history. The partial variant only clears
 * feed nodes in place of the session reset. Both empty the internal and external cache
 * directories, except any "lib" entry, using a depth-first delete.
 */
package com.dortevan.reuters.util

import android.content.Context
import android.preference.PreferenceManager
import com.dortevan.reuters.framework.AppComponentHolder
import com.dortevan.reuters.providers.SearchHistoryProvider
import com.dortevan.reuters.providers.cnjp.RecentSearchProvider
import io.reactivex.Completable
import io.reactivex.CompletableObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import kotlin.jvm.JvmStatic

object CacheCleaner {

    @JvmStatic
    fun clearSessionData(context: Context) {
        AppComponentHolder.getInstance(context).cacheProvider.resetAll()
    }

    @JvmStatic
    fun clearLocalData(context: Context) {
        AppComponentHolder.getInstance(context).cacheProvider.clearFeedNodes()
    }

    @JvmStatic
    fun clearAllAsync(context: Context, observer: CompletableObserver) {
        // Steps run in this order on Schedulers.io(); if one throws, Completable.create passes the
        // error to observer.onError and the later steps are skipped.
        Completable.create { emitter ->
            clearSessionData(context)
            clearPreferencesInstance(context)

            clearAuthStateInstance(context)
            clearStoresInstance(context)
            // externalCacheDir is null when shared storage isn't available, and then this step is
            // skipped.
            context.externalCacheDir?.let { clearDirectoryEntries(it) }
            context.cacheDir.let { clearDirectoryEntries(it) }
            clearSearchHistoryInstance(context)
            clearComponentCacheInstance(context)

            emitter.onComplete()
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
    }

    @JvmStatic
    fun clearPartialAsync(context: Context, observer: CompletableObserver) {
        Completable.create { emitter ->
            clearLocalData(context)
            clearAuthStateInstance(context)
            context.externalCacheDir?.let { clearDirectoryEntries(it) }
            context.cacheDir.let { clearDirectoryEntries(it) }
            clearComponentCacheInstance(context)
            emitter.onComplete()
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
    }

    private fun clearAuthStateInstance(context: Context) {
        AppComponentHolder.getInstance(context).favoritesProvider.clearAll()
    }

    private fun clearStoresInstance(context: Context) {
        AppComponentHolder.getInstance(context).dataProvider.clear()
        AppComponentHolder.getInstance(context).marketsRepository.clearCache()
    }

    private fun clearPreferencesInstance(context: Context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().clear().apply()
    }

    private fun clearSearchHistoryInstance(context: Context) {
        val authority = RecentSearchProvider.authority
        val mode = RecentSearchProvider.mode
        val searchRecentSuggestions = SearchHistoryProvider(context, authority, mode)
        searchRecentSuggestions.clearHistory()
    }

    /**
     * Children are deleted before their directory because File.delete fails on a non-empty
     * directory. The first child that can't be deleted stops the walk and returns false, and a
     * null file also gives false.
     */
    private fun deleteRecursively(file: File?): Boolean {
        file?.takeIf { it.isDirectory }?.let { dir ->
            dir.list()?.forEach { child ->
                if (!deleteRecursively(File(file, child))) return false
            }
        }

        return file?.delete() ?: false
    }

    // deletes every entry of [directory] except "lib"
    private fun clearDirectoryEntries(directory: File) {
        // A missing directory is left alone. The per-entry delete results are ignored, so one
        // failed entry doesn't stop the rest.
        directory.takeIf { it.exists() }?.let { dir ->
            dir.list()
                ?.filterNot { entry -> entry == "lib" }
                ?.forEach { item ->
                    deleteRecursively(File(directory, item))
                }
        }
    }

    private fun clearComponentCacheInstance(context: Context) {
        AppComponentHolder.getInstance(context).viewModelFactory.clearAll()
    }
}
