package kotlinx.android.synthetic.main.market_detail_home

// The view accessors Kotlin Android Extensions generated for this layout.

import android.app.Activity
import com.dortevan.reuters.cnjp.R
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView

val Activity.toolbar: Toolbar get() = findViewById<Toolbar>(R.id.toolbar)!!
val Activity.market_detail_list: RecyclerView get() = findViewById<RecyclerView>(R.id.market_detail_list)!!
