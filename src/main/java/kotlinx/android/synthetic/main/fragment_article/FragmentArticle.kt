package kotlinx.android.synthetic.main.fragment_article

import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.dortevan.reuters.cnjp.R

// View accessors for layout fragment_article, as Kotlin Android Extensions would have generated
// them (it does not exist for Kotlin 2).

val View.content_view: FrameLayout get() = findViewById<FrameLayout>(R.id.content_view)!!
val View.recycler_view: RecyclerView get() = findViewById<RecyclerView>(R.id.recycler_view)!!
val View.progress_bar: ProgressBar get() = findViewById<ProgressBar>(R.id.progress_bar)!!

val Fragment.content_view: FrameLayout get() = requireView().findViewById<FrameLayout>(R.id.content_view)!!
val Fragment.recycler_view: RecyclerView get() = requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
val Fragment.progress_bar: ProgressBar get() = requireView().findViewById<ProgressBar>(R.id.progress_bar)!!
