// A stand-in for the Appboy SDK (not the real library): only the members the app calls.
package com.appboy.ui.inappmessage;

public enum InAppMessageOperation {
    DISPLAY_NOW,
    DISPLAY_LATER,
    DISCARD
}
