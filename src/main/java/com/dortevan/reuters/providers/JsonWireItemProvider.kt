/*
 * Loads wire items from a JSON document and serves them as an observable list. The document is a
 * file whose path comes from default shared preferences, or a bundled asset when no path is set.
 * searchItems ignores its path and delegates to loadWireItems.
 */
package com.dortevan.reuters.providers

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import androidx.preference.PreferenceManager
import com.dortevan.reuters.App
import com.dortevan.reuters.cnjp.R
import com.dortevan.reuters.data.FeedRequest
import com.dortevan.reuters.models.WireItem
import com.dortevan.reuters.models.WireItemResponse
import com.dortevan.reuters.models.configuration.NodeItem
import io.reactivex.Observable
import java.io.File

class JsonWireItemProvider(context: Context, nodeItem: NodeItem) : BaseWireProvider(context, nodeItem){

  override fun onRestoreInstanceState(bundle: Bundle?) {

  }

  override fun onSaveInstanceState(bundle: Bundle?) {

  }

  override fun searchItems(path: String): Observable<List<WireItem>> {
    return loadWireItems(FeedRequest())
  }

  override fun loadWireItems(request: FeedRequest): Observable<List<WireItem>> {
    // The read runs when the Observable is subscribed, on the subscribing thread, and only while
    // the inherited list is empty, so later subscriptions reuse the parsed items.
    return Observable.create { subscriber ->
      if (getWireItems().isEmpty()) {
        val c = App.getInstance()
        val prefs = PreferenceManager.getDefaultSharedPreferences(c)
        val path = prefs.getString(c.getString(R.string.pref_key_json_path), null)
        var result: WireItemResponse? = null

        // Without a configured file, fall back to the bundled asset
        if (TextUtils.isEmpty(path)) {
          result = objectMapper.readValue<WireItemResponse>(c.assets.open(
            "_rewire.json"), WireItemResponse::class.java)
        } else {
          var f: File? = File(path)

          // A configured path with no file leaves result null, so the list stays empty and the
          // next subscription tries again.
          if (f?.exists() == false) {
            f = null
          }

          if (f != null) {
            result = objectMapper.readValue<WireItemResponse>(f, WireItemResponse::class.java)
          }
        }

        if (result != null) {
          setWireItems(result.wireitems)

          // Each item takes the wire name from the response and the API path from this provider.
          for (wi in getWireItems()) {
            wi.wireName = result.wireName
            wi.apiPath = getApiPath()
          }
        }
      }

      // Emits even when nothing was loaded, giving subscribers an empty list rather than an error.
      subscriber.onNext(getWireItems())
      subscriber.onComplete()
    }
  }
}
