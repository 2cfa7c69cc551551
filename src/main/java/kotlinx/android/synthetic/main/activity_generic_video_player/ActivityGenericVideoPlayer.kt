/*
 * Gives any Activity typed getters for the video player screen's views. Each getter looks its view
 * up by id again on every access.
 */
package kotlinx.android.synthetic.main.activity_generic_video_player

// The view accessors Kotlin Android Extensions generated for this layout.

import android.app.Activity
import com.dortevan.reuters.cnjp.R
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.material.appbar.AppBarLayout

/**
 * The !! turns an id missing from the activity's current layout into a NullPointerException here,
 * not a null.
 */
val Activity.video_player_loading: View get() = findViewById<View>(R.id.video_player_loading)!!
val Activity.generic_video_player: PlayerView get() = findViewById<PlayerView>(R.id.generic_video_player)!!
val Activity.player_toolbar: Toolbar get() = findViewById<Toolbar>(R.id.player_toolbar)!!
val Activity.appbar_layout: AppBarLayout get() = findViewById<AppBarLayout>(R.id.appbar_layout)!!
