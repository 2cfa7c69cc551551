// A stand-in for the Appboy SDK (not the real library): only the members the app calls.
// A tapped push arrives here (its URI as the intent data, its key-value pairs as extras) and is
// handed to the navigator the app registered with AppboyNavigator; nothing is routed while the
// SDK is disabled.
package com.appboy.push;

import android.app.Activity;
import android.os.Bundle;

import com.appboy.Appboy;
import com.appboy.IAppboyNavigator;
import com.appboy.ui.AppboyNavigator;
import com.appboy.ui.actions.UriAction;

public class AppboyNotificationRoutingActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IAppboyNavigator navigator = AppboyNavigator.getAppboyNavigator();
        if (navigator != null && !Appboy.isDisabled() && getIntent() != null) {
            Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
            navigator.gotoUri(getApplicationContext(), new UriAction(getIntent().getData(), extras));
        }
        finish();
    }
}
