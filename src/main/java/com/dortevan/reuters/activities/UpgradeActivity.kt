package com.dortevan.reuters.activities

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.dortevan.reuters.cnjp.R

/**
 * Shown when the server no longer serves this version of the app: tells the user to upgrade and
 * opens the app's store page. Back leaves the app.
 */
class UpgradeActivity : NightModeActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_upgrade)
        findViewById<View>(R.id.upgrade_button)!!.setOnClickListener { openStore() }
    }

    private fun openStore() {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
        }
    }

    override fun onBackPressed() {
        finishAffinity()
    }

    companion object {
        fun start(context: Context?) {
            context ?: return
            val intent = Intent(context, UpgradeActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            context.startActivity(intent)
        }
    }
}
