/*
 * Drives a home-screen list widget. On update or connectivity broadcasts it checks the network on
 * an IO thread, then builds and applies views for each widget id on the main thread. The layout is
 * the onboarding prompt until onboarding is completed, the offline layout when there is no
 * connection, and otherwise a list backed by WireWidgetRemoteViewsService. Only the latest
 * connectivity check is kept, in networkConnectionDisposable: a new update disposes the previous
 * one, and onDisabled disposes it too. preferenceManager is injected in onReceive and onUpdate
 * before any layout choice reads it.
 */
package com.dortevan.reuters.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.widget.RemoteViews
import com.dortevan.reuters.activities.HomePageActivity
import com.dortevan.reuters.cnjp.R
import com.dortevan.reuters.framework.AppComponentHolder
import com.dortevan.reuters.util.AppPreferences
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposables
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.net.InetSocketAddress
import java.net.Socket
import javax.inject.Inject

class WireWidgetProvider : AppWidgetProvider() {

    /**
     * Filled by injection in onReceive and onUpdate. As a lateinit property, reading it before
     * then throws.
     */
    @Inject
    lateinit var preferenceManager: AppPreferences

    /**
     * Starts out disposed, so the first dispose() does nothing; later it holds the pending network
     * check.
     */
    private var networkConnectionDisposable = Disposables.disposed()

    /**
     * Disposes subscription
     */
    private fun dispose() {
        networkConnectionDisposable.dispose()
    }

    /**
     * gets remote views associated with widget
     *
     * @param context application context
     * @return remote views
     */
    private fun getRemoteViews(context: Context, isConnected: Boolean): RemoteViews {
        // Onboarding is checked first, so a widget shows the prompt whatever the connection state.
        return when (preferenceManager.isOnboardingCompleted) {
            true -> {
                if (isConnected) {
                    val views = RemoteViews(context.packageName, R.layout.wire_widget)
                    val intent = Intent(context, WireWidgetRemoteViewsService::class.java)
                    views.setRemoteAdapter(R.id.widget_list, intent)
                    // The empty_view is shown in place of the list while the remote adapter has no
                    // items.
                    views.setEmptyView(R.id.widget_top, R.id.empty_view)
                    views
                } else {
                    RemoteViews(context.packageName, R.layout.wire_widget_offline)
                }
            }

            false -> {
                RemoteViews(context.packageName, R.layout.wire_widget_onboarding_prompt)
            }
        }
    }

    /**
     * check for network connectivity
     * @param context application context
     * @return connection status
     */
    private fun isNetworkConnected(context: Context): Single<Boolean> {
        // The callable runs on the thread the caller subscribes on, Schedulers.io() in
        // updateAppWidgets, because the socket probe below can block for up to 1500 ms.
        return Single.fromCallable {
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

            val activeNetworkInfo = connectivityManager.activeNetworkInfo
            var isConnected = false
            // With no active network the result stays false and no probe is made.
            if (activeNetworkInfo != null) { // has an active network
                // Connected or connecting is enough to answer true without probing.
                isConnected = activeNetworkInfo.isConnectedOrConnecting
                if (isConnected) {
                    return@fromCallable true
                } else {
                    // Not connected yet: probe the API host directly
                    var connected = false
                    // An active but unconnected network is checked with a TCP connect to the fixed
                    // host on port 80, with a 1500 ms timeout. Any exception counts as offline.
                    val socket = Socket()
                    try {
                        socket.connect(InetSocketAddress("newsfeed-api.example", 80), 1500)
                        connected = true
                        socket.close()
                    } catch (e: Exception) {
                        connected = false
                    } finally {
                        socket.close()
                    }
                    isConnected = connected
                }
            }

            isConnected
        }
    }

    /**
     * attach refresh click to widget
     *
     * @param context application context
     * @param views   widget remote views
     */
    private fun setRefreshOnClick(context: Context, views: RemoteViews) {
        // The refresh button broadcasts ACTION_APPWIDGET_UPDATE to this provider, and onReceive
        // answers it by updating every widget id.
        val intent = Intent(context, WireWidgetProvider::class.java)
        intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
        val refreshPendingIntent = PendingIntent.getBroadcast(
            context, 0, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        //Opening Home page on clicking the widget
        val i = Intent(context, HomePageActivity::class.java)
        // Clicks on list rows use this intent as their template, so they open HomePageActivity.
        val pendingIntent = PendingIntent.getActivity(context, 0, i, PendingIntent.FLAG_MUTABLE)

        views.setOnClickPendingIntent(R.id.widget_refresh, refreshPendingIntent)
        views.setPendingIntentTemplate(R.id.widget_list, pendingIntent)
    }

    /**
     * update app widget with latest data
     *
     * @param context          application context
     * @param appWidgetManager widget manager
     * @param appWidgetId      widget id
     */
    private fun updateAppWidget(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        isConnected: Boolean
    ) { // Construct the RemoteViews object
        // The views are rebuilt on every update, so a change in onboarding or connectivity
        // switches the layout.
        val views = getRemoteViews(context, isConnected)

        setRefreshOnClick(context, views)

        // Reset the widget before applying the new views
        appWidgetManager.updateAppWidget(appWidgetId, null)
        // Instruct the widget manager to update the widget
        appWidgetManager.updateAppWidget(appWidgetId, views)
        // Tells the list adapter to reload its data even when the layout is unchanged.
        appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.widget_list)
    }

    /**
     * update app widgets
     *
     * @param context          application context
     * @param appWidgetManager widget manager
     * @param appWidgetIds     array of app widget ids
     */
    private fun updateAppWidgets(
        context: Context, appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        // Cancels any earlier check still in flight, so its older result cannot be applied after
        // this one.
        dispose()
        networkConnectionDisposable = isNetworkConnected(context)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer { isConnected ->
                for (appWidgetId in appWidgetIds) {
                    updateAppWidget(
                        context,
                        appWidgetManager,
                        appWidgetId,
                        isConnected
                    )
                }
            })
    }

    override fun onDisabled(context: Context?) {
        // Runs when the last widget instance is removed, so a pending check no longer updates
        // views.
        dispose()
        super.onDisabled(context)
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)
        AppComponentHolder.getInstance(context).inject(this@WireWidgetProvider)
        if (context == null) {
            return
        }
        // Connectivity changes and update broadcasts, including the refresh button, refresh all
        // instances.
        if (ConnectivityManager.CONNECTIVITY_ACTION == intent?.action || AppWidgetManager.ACTION_APPWIDGET_UPDATE == intent?.action) {
            val widget = ComponentName(context, WireWidgetProvider::class.java)
            val mgr = AppWidgetManager.getInstance(context)
            // Takes every id bound to this provider, not only the ids the intent carries.
            val ids = mgr.getAppWidgetIds(widget)
            updateAppWidgets(context, mgr, ids)
        }
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        // Injection must come before updateAppWidgets, because getRemoteViews reads
        // preferenceManager.
        AppComponentHolder.getInstance(context).inject(this@WireWidgetProvider)
        updateAppWidgets(context, appWidgetManager, appWidgetIds)
    }
}
