/*
 * Shows one ChannelFragment for a feed whose title and API path arrive as intent extras. The
 * companion builds the intent. setupToolbar reads "feed_name" as the title. onCreate wraps
 * "api_path" in a NodeAction inside a NodeItem and places the fragment built from it into the
 * placeholder.
 */
package com.dortevan.reuters.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.dortevan.reuters.cnjp.R
import com.dortevan.reuters.fragments.ChannelFragment
import com.dortevan.reuters.models.Template
import com.dortevan.reuters.models.configuration.NodeAction
import com.dortevan.reuters.models.configuration.NodeItem
import kotlinx.android.synthetic.main.activity_detail.*

class DetailActivity : NightModeActivity() {

    companion object {

        /**
         * Returns the companion itself, so callers can write
         * DetailActivity.launcher.startWithApiPath or startWithTemplate.
         */
        val launcher: Companion
            get() = this

        /**
         * Either extra may be null; the key strings must match the ones read back in setupToolbar
         * and onCreate.
         */
        fun startWithApiPath(context: Context, feedName: String?, apiPath: String?) {
            val intent = Intent(context, DetailActivity::class.java)

            intent.putExtra("feed_name", feedName)
            intent.putExtra("api_path", apiPath)

            context.startActivity(intent)
        }

        fun startWithTemplate(context: Context, template: Template) {
            val feedName = template.wireItem.wireName
            // Null when the template has no action; it is passed on unchanged.
            val apiPath = template.templateAction?.apiPath

            startWithApiPath(context, feedName, apiPath)
        }
    }

    //region lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_detail)

        setupToolbar()

        // On recreation the fragment manager restores the earlier ChannelFragment, so adding
        // another would stack a duplicate; only the toolbar is set up again.
        if (savedInstanceState != null) {
            return
        }

        val nodeItem = NodeItem()
        val nodeActionItem = NodeAction()

        nodeActionItem.apiPath = intent.getStringExtra("api_path")

        nodeItem.nodeAction = nodeActionItem

        val channelFragment = ChannelFragment.newInstance(nodeItem)

        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.fragment_placeholder, channelFragment, "ChannelFragment_Detail")
        transaction.commit()
    }

    //endregion

    //region helpers

    private fun setupToolbar() {
        setSupportActionBar(toolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        title = intent.getStringExtra("feed_name")
    }

    //endregion
}
