// A stand-in for the Appboy SDK (not the real library): only the members the app calls.
package com.appboy.ui.actions;

import android.net.Uri;
import android.os.Bundle;

public class UriAction {
    private final Uri uri;
    private final Bundle extras;

    public UriAction(Uri uri, Bundle extras) {
        this.uri = uri;
        this.extras = extras;
    }

    public Uri getUri() {
        return uri;
    }

    public Bundle getExtras() {
        return extras;
    }
}
