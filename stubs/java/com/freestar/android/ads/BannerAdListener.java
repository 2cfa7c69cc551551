// A stand-in for Freestar's com.freestar.android.ads.BannerAdListener, not the real library: the
// callbacks the app implements.
package com.freestar.android.ads;

import android.view.View;

public interface BannerAdListener {

    void onBannerAdLoaded(View banner, String zoneId);

    void onBannerAdFailed(View banner, String zoneId, int errorCode);

    void onBannerAdClosed(View banner, String zoneId);

    void onBannerAdClicked(View banner, String zoneId);
}
