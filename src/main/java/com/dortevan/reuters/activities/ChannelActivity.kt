/*
 * Opens one channel. The companion builds a NodeItem, either passed whole or from an id, api path,
 * optional title and config params, and puts it in the intent. onCreate reads it back and titles
 * the toolbar from its name, or from the visible feed item with the same api path. It then hosts a
 * ChannelFragment for that node, adding it only on a fresh start, because a restored activity gets
 * the fragment back from its fragment manager.
 */
package com.dortevan.reuters.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import com.dortevan.reuters.cnjp.R
import com.dortevan.reuters.fragments.ChannelFragment
import com.dortevan.reuters.framework.AppComponentHolder
import com.dortevan.reuters.models.WireRepository
import com.dortevan.reuters.models.configuration.ConfigParams
import com.dortevan.reuters.models.configuration.NodeAction
import com.dortevan.reuters.models.configuration.NodeItem
import com.dortevan.reuters.providers.ConfigurationProvider
import javax.inject.Inject

/**
 * Shows the stories of one channel (a ChannelFragment) under a toolbar with the channel's name.
 */
class ChannelActivity : NightModeActivity() {

    @Inject
    lateinit var cache: ConfigurationProvider

    @Inject
    lateinit var model: WireRepository

    /**
     * Api paths compare by equality, so a null path matches the first visible item whose action or
     * path is null; the result is null when nothing matches.
     */
    private fun findNode(apiPath: String?): NodeItem? =
        cache.getVisibleFeedItems().firstOrNull { it.nodeAction?.apiPath == apiPath }

    override fun onCreate(savedInstanceState: Bundle?) {
        AppComponentHolder.getInstance(this).inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_channel)

        // A missing extra yields an empty NodeItem, so the screen still opens, with a null title
        // when no feed item matches.
        val node: NodeItem = intent.getParcelableExtra(EXTRA_NODE) ?: NodeItem()
        // A channel that the feeds know by its path takes its name from there.
        val title = node.name ?: findNode(node.nodeAction?.apiPath)?.name

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar)!!)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setTitle(title)

        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_placeholder, ChannelFragment.newInstance(node), "ChannelFragment_Channel")
                .commit()
        }
    }

    companion object {
        private const val EXTRA_NODE = "node_item"

        val launcher: Companion
            get() = this

        fun start(context: Context, node: NodeItem) {
            val intent = Intent(context, ChannelActivity::class.java)
            intent.putExtra(EXTRA_NODE, node)
            // A non-activity context, such as the application, needs NEW_TASK to start an
            // activity.
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        fun start(context: Context, id: String?, apiPath: String?, title: String? = null, params: ConfigParams? = null) {
            val node = NodeItem()
            node.id = id
            node.name = title
            node.nodeAction = NodeAction().apply { this.apiPath = apiPath }
            // Without params the node keeps whatever configParams a new NodeItem starts with.
            if (params != null) node.configParams = arrayListOf(params)
            start(context, node)
        }
    }
}
