/*
 * Hosts a video player SDK view inside an Epoxy list row and opens links clicked in the player in
 * an in-app web view. buildView inflates the row, adds a new ElementsPlayer to its container and
 * stores that player as a view tag. bind reads the player back from the tag, hands it a fresh
 * config and subscribes to every event type. The model is itself the player's listener, so click
 * events reach receivedConnatixEvent. Detaching the row stops playback.
 */
package com.dortevan.reuters.viewmodel

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.airbnb.epoxy.EpoxyModelWithView
import com.quadator.connatixplayersdk.external.AppSettings
import com.quadator.connatixplayersdk.external.ConnatixPlayerListener
import com.quadator.connatixplayersdk.external.ElementsConfig
import com.quadator.connatixplayersdk.external.ElementsPlayer
import com.quadator.connatixplayersdk.external.EventType
import com.quadator.connatixplayersdk.external.PlayerEvent
import com.dortevan.reuters.activities.WebViewActivity
import com.dortevan.reuters.cnjp.R

class ConnatixPlayerModel : EpoxyModelWithView<View>(), ConnatixPlayerListener {

    /**
     * Set in buildView and again in bind from the view tag, so it refers to the player of the view
     * most recently bound to this model.
     */
    private lateinit var connatixPlayer: ElementsPlayer

    override fun buildView(parent: ViewGroup): View {
        val context = parent.context
        val layout = LayoutInflater.from(context).inflate(R.layout.template_connatix_player, parent, false) as ViewGroup

        // Passing the model as the listener routes this player's events to receivedConnatixEvent.
        connatixPlayer = ElementsPlayer(parent.context, this)
        val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
        connatixPlayer.layoutParams = params

        val container = layout.findViewById<ViewGroup>(R.id.container)!!
        container.addView(connatixPlayer)
        // Keeping the player under the container id lets bind recover it from a recycled row
        // without walking the view hierarchy.
        layout.setTag(R.id.container, connatixPlayer)

        val title = layout.findViewById<TextView>(R.id.title)!!
        // The app name is passed as the format argument of home_more.
        title.text = context.getString(R.string.home_more, context.getString(R.string.app_name))

        return layout
    }

    /**
     * Built from the running package name, so a package x.y yields ...details?id=x.y.
     */
    private fun buildStoreUrl(context: Context): String =
        "https://play.google.com/store/apps/details?id=${context.packageName}"

    /**
     * Returns null when the payload is missing, has no "url" key or holds a non-String value, so
     * such a click opens nothing.
     */
    private fun clickedUrl(event: PlayerEvent): String? =
        event.payload?.get(PAYLOAD_URL) as? String

    override fun bind(view: View) {
        super.bind(view)
        val context = view.context
        // The config is rebuilt on every bind from string resources and the store URL, and the two
        // booleans are passed as they stand.
        val config = ElementsConfig(
            PLAYER_ID,
            AppSettings(
                context.getString(R.string.url_reuters),
                buildStoreUrl(context),
                listOf(CATEGORY_NEWS),
                true,
                false
            )
        )

        // A recycled view may have been built by another model instance, so the player is read
        // from the tag rather than taken from the field.
        connatixPlayer = view.getTag(R.id.container) as ElementsPlayer
        connatixPlayer.setConfig(config)
        connatixPlayer.listenForAllEvents()
    }

    override fun onViewDetachedFromWindow(view: View) {
        super.onViewDetachedFromWindow(view)
        connatixPlayer.stopPlayer()
    }

    override fun receivedConnatixEvent(event: PlayerEvent) {
        when (event.type) {
            EventType.PLAYER_CLICKED -> {
                clickedUrl(event)?.let {
                    // Opens with the player's context, and all other event types fall through to
                    // the empty branch.
                    WebViewActivity.open(connatixPlayer.context, it)
                }
            }
            else -> {
            }
        }
    }



    companion object {
        @JvmField
        val TAG = ConnatixPlayerModel::class.java.simpleName

        private const val PLAYER_ID = "YOUR_CONNATIX_PLAYER_ID"
        private const val CATEGORY_NEWS = "news"
        private const val PAYLOAD_URL = "url"
    }

}
