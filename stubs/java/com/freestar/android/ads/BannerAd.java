// A stand-in for Freestar's com.freestar.android.ads.BannerAd, not the real library: an empty
// view that keeps its listener and size; loading never fills it.
package com.freestar.android.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class BannerAd extends FrameLayout {

    private BannerAdListener listener;
    private AdSize adSize;

    public BannerAd(Context context) {
        super(context);
    }

    public void setBannerAdListener(BannerAdListener listener) {
        this.listener = listener;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void loadAd(AdRequest request) {
    }

    public void destroyView() {
        listener = null;
        removeAllViews();
    }
}
