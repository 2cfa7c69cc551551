/*
 * View extensions that find a feed item row's toggle, title, image and gradient by id. The search
 * runs inside the row they are called on.
 */
package kotlinx.android.synthetic.main.onboarding_feed_item.view

// The view accessors Kotlin Android Extensions generated for this layout.

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.dortevan.reuters.cnjp.R
import com.dortevan.reuters.views.ToggleButton

val View.toggle_button: ToggleButton get() = findViewById<ToggleButton>(R.id.toggle_button)!!
/**
 * Each read searches the row's subtree again. A row without this id throws a NullPointerException.
 */
val View.title: TextView get() = findViewById<TextView>(R.id.title)!!
val View.image: ImageView get() = findViewById<ImageView>(R.id.image)!!
val View.gradient: View get() = findViewById<View>(R.id.gradient)!!
