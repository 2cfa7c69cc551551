// A stand-in for Freestar's com.freestar.android.ads.AdRequest, not the real library.
package com.freestar.android.ads;

import android.content.Context;

public class AdRequest {

    public AdRequest(Context context) {
    }
}
