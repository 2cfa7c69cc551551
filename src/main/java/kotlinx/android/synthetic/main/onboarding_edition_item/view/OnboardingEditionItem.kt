package kotlinx.android.synthetic.main.onboarding_edition_item.view

// The view accessors Kotlin Android Extensions generated for this layout.

import android.view.View
import android.widget.CheckBox
import android.widget.CheckedTextView
import com.dortevan.reuters.cnjp.R

val View.check_box: CheckBox get() = findViewById<CheckBox>(R.id.check_box)!!
val View.title: CheckedTextView get() = findViewById<CheckedTextView>(R.id.title)!!
