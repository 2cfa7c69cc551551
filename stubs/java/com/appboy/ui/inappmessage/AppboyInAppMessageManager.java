// A stand-in for the Appboy SDK (not the real library): only the members the app calls.
// It routes an in-app message to the listener the app registered, and keeps the messages that
// listener lets through as displayed on the registered activity (nothing is drawn).
package com.appboy.ui.inappmessage;

import android.app.Activity;
import android.content.Context;

import com.appboy.Appboy;
import com.appboy.models.IInAppMessage;
import com.appboy.ui.inappmessage.listeners.IInAppMessageManagerListener;

import java.util.ArrayList;
import java.util.List;

public class AppboyInAppMessageManager {
    private static final AppboyInAppMessageManager INSTANCE = new AppboyInAppMessageManager();

    private IInAppMessageManagerListener listener;
    private Activity activity;
    private boolean subscribed;
    private final List<IInAppMessage> pending = new ArrayList<>();
    private final List<IInAppMessage> displayed = new ArrayList<>();

    public static AppboyInAppMessageManager getInstance() {
        return INSTANCE;
    }

    public void ensureSubscribedToInAppMessageEvents(Context context) {
        subscribed = true;
    }

    public void setCustomInAppMessageManagerListener(IInAppMessageManagerListener inAppMessageManagerListener) {
        listener = inAppMessageManagerListener;
    }

    public void registerInAppMessageManager(Activity activity) {
        this.activity = activity;
        List<IInAppMessage> waiting = new ArrayList<>(pending);
        pending.clear();
        for (IInAppMessage message : waiting) {
            addInAppMessage(message);
        }
    }

    public void unregisterInAppMessageManager(Activity activity) {
        if (this.activity == activity) {
            this.activity = null;
        }
    }

    /** Hands a message to the app's listener; it is shown now, kept for later, or dropped. */
    public void addInAppMessage(IInAppMessage message) {
        if (!subscribed || Appboy.isDisabled()) {
            return;
        }
        InAppMessageOperation operation = listener != null
                ? listener.beforeInAppMessageDisplayed(message) : InAppMessageOperation.DISPLAY_NOW;
        if (operation == InAppMessageOperation.DISPLAY_NOW && activity != null) {
            displayed.add(message);
        } else if (operation != InAppMessageOperation.DISCARD) {
            pending.add(message);
        }
    }

    public List<IInAppMessage> getDisplayedMessages() {
        return new ArrayList<>(displayed);
    }
}
