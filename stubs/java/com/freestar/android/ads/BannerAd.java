// A stand-in for Freestar's com.freestar.android.ads.BannerAd, not the real library: a view that
// keeps its listener and size; loading shows a grey "Advertisement" placeholder and reports loaded.
package com.freestar.android.ads;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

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

    /**
     * Fetches no ad, unlike the real banner: it ignores the request, draws a placeholder and
     * reports loaded at once with a null zone id.
     */
    public void loadAd(AdRequest request) {
        removeAllViews();
        TextView placeholder = new TextView(getContext());
        placeholder.setText("Advertisement");
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setBackgroundColor(0xFFDDDDDD);
        float density = getResources().getDisplayMetrics().density;
        int height = adSize == null ? LayoutParams.WRAP_CONTENT : (int) (adSize.getHeight() * density);
        addView(placeholder, new LayoutParams(LayoutParams.MATCH_PARENT, height));
        if (listener != null) {
            listener.onBannerAdLoaded(this, null);
        }
    }

    public void destroyView() {
        listener = null;
        removeAllViews();
    }
}
