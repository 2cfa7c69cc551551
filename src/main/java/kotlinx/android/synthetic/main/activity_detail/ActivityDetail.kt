package kotlinx.android.synthetic.main.activity_detail

// The view accessors Kotlin Android Extensions generated for this layout.

import android.app.Activity
import com.dortevan.reuters.cnjp.R
import androidx.appcompat.widget.Toolbar

val Activity.toolbar: Toolbar get() = findViewById<Toolbar>(R.id.toolbar)!!
