/*
 * Shows the support and legal layout, sets its toolbar as the action bar and enables the up arrow.
 * The companion offers two launchers. startNewTask adds FLAG_ACTIVITY_NEW_TASK, so it can be
 * called from a context that is not an activity.
 */
package com.dortevan.reuters.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.dortevan.reuters.cnjp.R
import com.dortevan.reuters.views.navigation.NavigationItem

class SupportAndLegalActivity : NightModeActivity() {

  override fun getNavigationItem(): NavigationItem? = NavigationItem().apply {
      // Yields "SupportAndLegal" as the navigation title.
      title = SupportAndLegalActivity::class.java.simpleName.removeSuffix("Activity")
    }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.support_legal)
    setSupportActionBar(findViewById<View>(R.id.toolbar) as Toolbar)
    if (supportActionBar != null)
    {
      supportActionBar!!.setDisplayHomeAsUpEnabled(true)
    }
  }

  companion object {

    fun start(context: Context) {
      val i = Intent(context, SupportAndLegalActivity::class.java)
      context.startActivity(i)
    }

    fun startNewTask(context: Context)
    {
      val i = Intent(context, SupportAndLegalActivity::class.java)
      i.flags = Intent.FLAG_ACTIVITY_NEW_TASK
      context.startActivity(i)
    }
  }
}
