/*
 * Typed Activity getters for the web view screen's toolbar, page and progress bar. Each one finds
 * its view by id anew on every read.
 */
package kotlinx.android.synthetic.main.activity_web_view

// The view accessors Kotlin Android Extensions generated for this layout.

import android.app.Activity
import com.dortevan.reuters.cnjp.R
import android.webkit.WebView
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.ContentLoadingProgressBar

val Activity.toolbar: Toolbar get() = findViewById<Toolbar>(R.id.toolbar)!!
/**
 * Calling these on an activity whose layout lacks the id throws instead of returning null.
 */
val Activity.webview: WebView get() = findViewById<WebView>(R.id.webview)!!
val Activity.progressbar: ContentLoadingProgressBar get() = findViewById<ContentLoadingProgressBar>(R.id.progressbar)!!
