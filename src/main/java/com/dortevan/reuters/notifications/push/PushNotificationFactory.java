/*
 * Turns a push's extras into a system notification. The preferences are injected on the first
 * call, then the push setting is checked and the channel is ensured, and the tap intent is built
 * before the notification itself.
 */
package com.dortevan.reuters.notifications.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import com.appboy.IAppboyNotificationFactory;
import com.appboy.push.AppboyNotificationRoutingActivity;
import com.dortevan.reuters.cnjp.R;
import com.dortevan.reuters.data.AvailabilityState;
import com.dortevan.reuters.framework.AppComponentHolder;
import com.dortevan.reuters.util.AppPreferences;

import javax.inject.Inject;

/**
 * Builds the notification for a push (extras "title", "alert", "uri"); a tap goes through the push
 * routing activity to the app's navigator. No notification while push is switched off.
 */
public class PushNotificationFactory implements IAppboyNotificationFactory {
    static final String CHANNEL_ID = "news";
    static final String TITLE_KEY = "title";
    static final String ALERT_KEY = "alert";
    static final String URI_KEY = "uri";

    @Inject
    AppPreferences preferenceManager;

    @Override
    public Notification createNotification(Context context, Bundle notificationExtras, Bundle appboyExtras) {
        // Injection is done once, on the first call; later calls find the field already set.
        if (preferenceManager == null) {
            AppComponentHolder.getInstance(context).inject(this);
        }
        if (preferenceManager.getPushEnabled() == AvailabilityState.DISABLED) {
            // Returning null means no notification is built for this push.
            return null;
        }
        // Channels exist only from Android O on; creating a channel whose id already exists does
        // not add a second one, so this runs on every push.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = context.getSystemService(NotificationManager.class);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.default_notification_channel_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent intent = new Intent(context, AppboyNotificationRoutingActivity.class);
        // Without a uri the intent carries no data, and the routing activity gets only the extras.
        String uri = notificationExtras.getString(URI_KEY);
        if (uri != null) {
            intent.setData(Uri.parse(uri));
        }
        if (appboyExtras != null) {
            intent.putExtras(appboyExtras);
        }
        // With request code 0 and FLAG_UPDATE_CURRENT, a push whose intent matches an earlier one
        // (same data) replaces that pending intent's extras.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // Auto-cancel removes the notification once it is tapped.
        return new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(notificationExtras.getString(TITLE_KEY))
                .setContentText(notificationExtras.getString(ALERT_KEY))
                .setContentIntent(contentIntent)
                .setAutoCancel(true)
                .build();
    }
}
