package kotlinx.android.synthetic.main.activity_article

// The view accessors Kotlin Android Extensions generated for this layout.

import android.app.Activity
import com.dortevan.reuters.cnjp.R
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager

val Activity.toolbar: Toolbar get() = findViewById<Toolbar>(R.id.toolbar)!!
val Activity.view_pager: ViewPager get() = findViewById<ViewPager>(R.id.view_pager)!!
