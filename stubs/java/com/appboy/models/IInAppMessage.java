// A stand-in for the Appboy SDK (not the real library): only the members the app calls.
package com.appboy.models;

import java.util.Map;

public interface IInAppMessage {
    String getMessage();

    Map<String, String> getExtras();
}
