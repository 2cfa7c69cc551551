/*
 * Forwards Android activity lifecycle events to the Appboy SDK and reports when the app goes to
 * the background. Start and stop open and close an Appboy session. Create, resume and pause
 * subscribe, register and unregister the in-app message manager. Each path runs only when its
 * constructor flag is on and shouldHandleLifecycleMethodsInActivity accepts the activity. Four
 * counters, shared across all activities, let onActivityStopped tell when no activity is still
 * visible.
 */
package com.dortevan.reuters.notifications;

import android.app.Activity;
import android.os.Bundle;

import com.appboy.Appboy;
import com.appboy.AppboyLifecycleCallbackListener;
import com.appboy.push.AppboyNotificationRoutingActivity;
import com.appboy.ui.inappmessage.AppboyInAppMessageManager;
import com.dortevan.reuters.framework.analytics.AnalyticsTracker;

import java.util.Collections;
import java.util.Set;

public class ActivityLifecycleHandler extends AppboyLifecycleCallbackListener
{
    private final boolean sessionTrackingEnabled;
    private final boolean inAppMessagingEnabled;
    private Set<Class> inAppExcludedActivities;
    private Set<Class> sessionExcludedActivities;

    /**
     * Running totals across every activity, never reset; onActivityStopped compares them to tell
     * whether any activity is still started or resumed.
     */
    private int startedCount;
    private int stoppedCount;
    private int resumedCount;
    private int pausedCount;

    public ActivityLifecycleHandler(boolean sessionTracking,
                                    boolean inAppMessaging,
                                    Set<Class> inAppMessagingExcludedActivities,
                                    Set<Class> sessionTrackingExcludedActivities)
    {
        this.inAppMessagingEnabled = inAppMessaging;
        this.sessionTrackingEnabled = sessionTracking;
        // A null exclusion set becomes an empty set, so contains can be called without null
        // checks. A non-null set is stored by reference, so later changes made by the caller
        // change the filtering.
        this.inAppExcludedActivities = inAppMessagingExcludedActivities == null ? Collections
                .<Class>emptySet() : inAppMessagingExcludedActivities;
        this.sessionExcludedActivities = sessionTrackingExcludedActivities == null ? Collections
                .<Class>emptySet() : sessionTrackingExcludedActivities;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState)
    {
        if (inAppMessagingEnabled && shouldHandleLifecycleMethodsInActivity(activity, false))
        {
            AppboyInAppMessageManager.getInstance()
                    .ensureSubscribedToInAppMessageEvents(activity.getApplicationContext());
        }
    }

    @Override
    public void onActivityPaused(Activity activity)
    {
        pausedCount++;

        if (inAppMessagingEnabled && shouldHandleLifecycleMethodsInActivity(activity, false))
        {
            AppboyInAppMessageManager.getInstance().unregisterInAppMessageManager(activity);
        }
    }

    @Override
    public void onActivityResumed(Activity activity)
    {
        resumedCount++;

        if (inAppMessagingEnabled && shouldHandleLifecycleMethodsInActivity(activity, false))
        {
            // Registering on resume and unregistering in onActivityPaused ties in-app message
            // display to whichever activity is currently in the foreground.
            AppboyInAppMessageManager.getInstance().registerInAppMessageManager(activity);
        }
    }

    @Override
    public void onActivityStarted(Activity activity)
    {
        startedCount++;

        if (sessionTrackingEnabled && shouldHandleLifecycleMethodsInActivity(activity, true))
        {
            // Sessions follow start and stop rather than resume and pause, and they are filtered
            // by the separate session exclusion set.
            Appboy.getInstance(activity.getApplicationContext()).openSession(activity);
        }
    }

    @Override
    public void onActivityStopped(Activity activity)
    {
        stoppedCount++;
        if (sessionTrackingEnabled && shouldHandleLifecycleMethodsInActivity(activity, true))
        {
            Appboy.getInstance(activity.getApplicationContext()).closeSession(activity);
        }
        // No activity is resumed or started any more: the app has gone to the background
        if (resumedCount <= pausedCount && startedCount <= stoppedCount)
        {
            // A single activity gives started 1, resumed 1, paused 1 and stopped 1, so both tests
            // hold and the event fires. Moving from A to B runs A paused (1), B started (2), B
            // resumed (2), then A stopped (1). Resumed 2 exceeds paused 1, so nothing fires.
            AnalyticsTracker.trackAppBackgrounded();
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity)
    {
        // no-op
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState)
    {
        // no-op
    }

    private boolean shouldHandleLifecycleMethodsInActivity(Activity activity,
                                                           boolean isMethodSessionCall)
    {

        Class activityClass = activity.getClass();
        // The push routing activity is always skipped for both sessions and in-app messages,
        // whatever the exclusion sets hold.
        if (activityClass.equals(AppboyNotificationRoutingActivity.class))
        {
            return false;
        }
        // Matching is by exact class, so a subclass of an excluded activity is still handled.
        return isMethodSessionCall ? !sessionExcludedActivities.contains(activityClass)
                : !inAppExcludedActivities.contains(activityClass);
    }
}
