// A stand-in for the Appboy SDK (not the real library): only the members the app calls.
package com.appboy.ui;

import com.appboy.IAppboyNavigator;

public class AppboyNavigator {
    private static IAppboyNavigator navigator;

    public static void setAppboyNavigator(IAppboyNavigator appboyNavigator) {
        navigator = appboyNavigator;
    }

    public static IAppboyNavigator getAppboyNavigator() {
        return navigator;
    }
}
