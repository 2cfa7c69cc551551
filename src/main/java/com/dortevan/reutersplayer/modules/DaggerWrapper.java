package com.dortevan.reutersplayer.modules;

import android.content.Context;

import com.dortevan.reutersplayer.DaggerMainComponent;
import com.dortevan.reutersplayer.MainComponent;

/**
 * Holds the player's one component, built on first use from the application context.
 */
public final class DaggerWrapper {

    private static MainComponent component;

    private DaggerWrapper() {
    }

    public static synchronized MainComponent getComponent(Context context) {
        if (component == null) {
            component = DaggerMainComponent.builder()
                    .androidModule(new AndroidModule(context))
                    .build();
        }
        return component;
    }
}
