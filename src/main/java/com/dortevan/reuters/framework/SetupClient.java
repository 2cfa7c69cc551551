package com.dortevan.reuters.framework;

import android.content.Context;

import com.appboy.Appboy;
import com.appboy.ui.AppboyNavigator;
import com.appboy.ui.inappmessage.AppboyInAppMessageManager;
import com.dortevan.reuters.App;
import com.dortevan.reuters.notifications.ActivityLifecycleHandler;
import com.dortevan.reuters.notifications.inapp.InAppMessageListener;
import com.dortevan.reuters.notifications.push.PushNotificationFactory;
import com.dortevan.reuters.services.push.PushNavigator;
import com.segment.analytics.Analytics;

/**
 * Starts the app's clients: session and in-app message tracking for every activity, the push
 * navigator and notification factory, the in-app message listener. Also switches the messaging
 * SDK and the analytics suppression when consent changes.
 */
public class SetupClient {
    public static final String SUPPRESS = "Suppress";

    private final Context context;

    public SetupClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void initialize(App app) {
        app.registerActivityLifecycleCallbacks(new ActivityLifecycleHandler(true, true, null, null));
        AppboyNavigator.setAppboyNavigator(new PushNavigator());
        Appboy.setCustomAppboyNotificationFactory(new PushNotificationFactory());
        AppboyInAppMessageManager.getInstance().setCustomInAppMessageManagerListener(new InAppMessageListener());
    }

    /**
     * "Suppress" stops analytics for this user; any other regulation ("Unsuppress") lets it run.
     */
    public void createRegulationInSegment(String regulation) {
        Analytics.with(context).optOut(SUPPRESS.equals(regulation));
    }

    public void setAppboyEnabled(boolean enabled) {
        if (enabled) {
            Appboy.enableSdk(context);
        } else {
            Appboy.disableSdk(context);
        }
    }
}
