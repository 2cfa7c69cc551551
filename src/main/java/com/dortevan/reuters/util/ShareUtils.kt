package com.dortevan.reuters.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Sharing through the system chooser, and opening an app's page in the store.
 */
object ShareUtils {

    /**
     * Shares a plain text (usually a link) through the system chooser. A null context does nothing.
     */
    fun share(context: Context?, subject: String?, text: String?) {
        if (context == null || text == null) return
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            if (subject != null) putExtra(Intent.EXTRA_SUBJECT, subject)
            putExtra(Intent.EXTRA_TEXT, text)
        }
        val chooser = Intent.createChooser(intent, subject)
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(chooser)
    }

    fun shareText(context: Context?, subject: String?, text: String?) = share(context, subject, text)

    /**
     * Opens the store page of the given package; without a store app, its web page.
     */
    fun openInStore(context: Context?, packageName: String?) {
        if (context == null || packageName.isNullOrEmpty()) return
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: ActivityNotFoundException) {
            context.startActivity(Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }

    /**
     * Copies the extras of one intent into another.
     */
    fun copyExtras(from: Intent, to: Intent) {
        from.extras?.let { to.putExtras(it) }
    }
}
