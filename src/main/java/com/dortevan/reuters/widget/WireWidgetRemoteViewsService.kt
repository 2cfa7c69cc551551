package com.dortevan.reuters.widget

import android.content.Intent
import android.widget.RemoteViewsService

/**
 * Hands the widget's list its RemoteViews factory.
 */
class WireWidgetRemoteViewsService : RemoteViewsService() {
    override fun onGetViewFactory(intent: Intent): RemoteViewsFactory =
        WireWidgetViewsFactory(applicationContext)
}
