/*
 * Handles tap actions from Appboy push messages. A reset-setting key in the extras opens the
 * support and legal screen. The extras are then converted into a `PushPayload`, and the action's
 * URI is opened as a view intent that carries that payload. Any exception during this handling is
 * logged rather than propagated, and news-feed actions are ignored.
 */
package com.dortevan.reuters.services.push

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.appboy.IAppboyNavigator
import com.appboy.ui.actions.NewsfeedAction
import com.appboy.ui.actions.UriAction
import com.dortevan.reuters.activities.SupportAndLegalActivity
import com.dortevan.reuters.framework.AppComponentHolder

class PushNavigator : IAppboyNavigator {

    override fun gotoUri(context: Context, uriAction: UriAction) {
        try {
            uriAction.extras?.let {
                if (it.containsKey(RESET_SETTING_KEY)) {
                    SupportAndLegalActivity.startNewTask(context)
                }
            }
            // This step runs even when the reset-setting screen was started above, so a single
            // push can launch both screens.
            parsePayload(context, uriAction.extras)?.let {
                openUri(context, uriAction, it)
            }
        } catch (e: Exception) {
            Log.e("ReutersAppboyNavigator", "Error handling Appboy push notification : " + e.localizedMessage)
        }
    }

    override fun gotoNewsFeed(context: Context, newsfeedAction: NewsfeedAction) {}

    /**
     * FLAG_ACTIVITY_NEW_TASK is set because the context may not be an activity. The payload is
     * nested in a bundle under "push_payload", which is stored in the extra "push_payload_bundle".
     * The intent is started only if some activity resolves it; otherwise nothing is launched.
     */
    private fun openUri(context: Context, uriAction: UriAction, pushPayload: PushPayload) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        intent.addCategory(Intent.CATEGORY_BROWSABLE)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.data = uriAction.getUri()
        val bundle = Bundle()
        bundle.putParcelable("push_payload", pushPayload)
        intent.putExtra("push_payload_bundle", bundle)
        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
        } else {
            val message = "Breaking News not handled : " + pushPayload.getCid()
        }
    }

    companion object {
        const val RESET_SETTING_KEY = "open_reset_setting"

        /**
         * Copies every bundle entry into a map and lets the component's `objectMapper` bind that
         * map to a `PushPayload`. A null bundle gives a null result, which makes `gotoUri` skip
         * opening the URI.
         */
        fun parsePayload(context: Context, bundle: Bundle?): PushPayload? {
            var pushPayload: PushPayload? = null
            if (bundle != null) {
                val map = HashMap<String, Any>()
                for (key in bundle.keySet()) {
                    map[key] = bundle.get(key) as Any
                }

                val objectMapper = AppComponentHolder.getInstance(context).objectMapper
                pushPayload = objectMapper.convertValue(map, PushPayload::class.java)
            }
            return pushPayload
        }
    }
}
