// A stand-in for the Appboy SDK (not the real library): only the members the app calls.
package com.appboy;

import android.app.Notification;
import android.content.Context;
import android.os.Bundle;

public interface IAppboyNotificationFactory {
    Notification createNotification(Context context, Bundle notificationExtras, Bundle appboyExtras);
}
