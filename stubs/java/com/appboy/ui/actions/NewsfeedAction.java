// A stand-in for the Appboy SDK (not the real library): only the members the app calls.
package com.appboy.ui.actions;

import android.os.Bundle;

public class NewsfeedAction {
    private final Bundle extras;

    public NewsfeedAction(Bundle extras) {
        this.extras = extras;
    }

    public Bundle getExtras() {
        return extras;
    }
}
