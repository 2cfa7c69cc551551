package com.dortevan.reuters.notifications.inapp;

import com.appboy.models.IInAppMessage;
import com.appboy.ui.inappmessage.InAppMessageOperation;
import com.appboy.ui.inappmessage.listeners.IInAppMessageManagerListener;
import com.dortevan.reuters.framework.AppComponentHolder;
import com.dortevan.reuters.models.configuration.Edition;
import com.dortevan.reuters.providers.ConfigurationProvider;

import java.util.Map;

import javax.inject.Inject;

/**
 * Decides whether an in-app message is shown: a message aimed at an edition (extra "edition") is
 * shown only while that edition is the current one; others are shown at once.
 */
public class InAppMessageListener implements IInAppMessageManagerListener {
    static final String EDITION_KEY = "edition";

    @Inject
    ConfigurationProvider configurationProvider;

    @Override
    public InAppMessageOperation beforeInAppMessageDisplayed(IInAppMessage inAppMessage) {
        if (configurationProvider == null) {
            AppComponentHolder.getDefault().inject(this);
        }
        Map<String, String> extras = inAppMessage.getExtras();
        String edition = extras != null ? extras.get(EDITION_KEY) : null;
        if (edition == null) {
            return InAppMessageOperation.DISPLAY_NOW;
        }
        Edition current = configurationProvider.getEdition();
        return current != null && edition.equalsIgnoreCase(current.getKeyword())
                ? InAppMessageOperation.DISPLAY_NOW : InAppMessageOperation.DISCARD;
    }
}
