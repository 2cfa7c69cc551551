package kotlinx.android.synthetic.main.reset_app

// The view accessors Kotlin Android Extensions generated for this layout.

import android.app.Activity
import com.dortevan.reuters.cnjp.R
import android.view.View
import androidx.appcompat.widget.Toolbar

val Activity.toolbar: Toolbar get() = findViewById<Toolbar>(R.id.toolbar)!!
val Activity.overlay: View get() = findViewById<View>(R.id.overlay)!!
