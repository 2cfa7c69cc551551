/*
 * Epoxy model that shows a 300x250 Freestar banner. buildView places a new BannerAd inside the
 * template's container. Each attach to the window requests an ad with this model as the listener,
 * and each detach destroys the banner's view. The listener callbacks take no action on the ad
 * being loaded, failing, clicked or closed.
 */
package com.dortevan.reuters.viewmodel

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyModelWithView
import com.freestar.android.ads.AdRequest
import com.freestar.android.ads.AdSize
import com.freestar.android.ads.BannerAd
import com.freestar.android.ads.BannerAdListener
import com.dortevan.reuters.cnjp.R

class AdModelFreestar : EpoxyModelWithView<ViewGroup>(), BannerAdListener {
    companion object {
        @JvmField
        val TAG: String = AdModelFreestar::class.java.simpleName
    }

    /**
     * Assigned only in buildView, so attach and detach must come after buildView on this model, or
     * the lateinit access throws.
     */
    private lateinit var bannerAd: BannerAd

    private fun loadAd(context: Context) {
        bannerAd.setBannerAdListener(this)
        // The listener and size are set before loadAd so that they apply to this request.
        bannerAd.setAdSize(AdSize.MEDIUM_RECTANGLE_300_250)
        // The request is built with the attaching view's context.
        val request = AdRequest(context)
        bannerAd.loadAd(request)
    }

    override fun buildView(parent: ViewGroup): ViewGroup {
        val inflater = LayoutInflater.from(parent.context)
        val itemView = inflater.inflate(R.layout.template_ad_freestar, parent, false)
        val container = itemView.findViewById<ViewGroup>(R.id.container)!!
        bannerAd = BannerAd(parent.context)
        container.addView(bannerAd)
        return itemView as ViewGroup
    }

    override fun onViewAttachedToWindow(view: ViewGroup) {
        super.onViewAttachedToWindow(view)
        // Loads on each attach, as a detach destroys the banner's ad.
        loadAd(view.context)
    }

    override fun onViewDetachedFromWindow(view: ViewGroup) {
        super.onViewDetachedFromWindow(view)
        // Destroying the banner on detach is why the next attach must request a new ad.
        bannerAd.destroyView()
    }

    override fun onBannerAdLoaded(banner: View, zoneId: String?) {
    }

    override fun onBannerAdFailed(banner: View, zoneId: String?, errorCode: Int) {
        val message = "onBannerAdFailed - $errorCode"
    }

    override fun onBannerAdClosed(banner: View, zoneId: String?) {
    }

    override fun onBannerAdClicked(banner: View, zoneId: String?) {
    }

}
