/*
 * Wraps the IAB Open Measurement SDK (Omid) for a player rendered in a WebView, where JavaScript
 * owns the creative type, impressions and video events. activate must come first and starts the
 * SDK. startAdSession builds the partner, context and configuration, then posts creation and start
 * of the session to the web view's thread, where it sets the shared adSession field and calls the
 * listener. The friendly-obstruction methods and finishAdSession throw OMServiceException until
 * that field is set.
 */
package com.quadator.connatixplayersdk.internal.omsdk

import android.content.Context
import android.content.pm.PackageManager
import android.util.Log
import android.view.View
import android.webkit.WebView
import com.quadator.connatixplayersdk.external.ObstructionPurpose
import com.iab.omid.library.connatix.Omid
import com.iab.omid.library.connatix.adsession.AdSession
import com.iab.omid.library.connatix.adsession.AdSessionConfiguration
import com.iab.omid.library.connatix.adsession.AdSessionContext
import com.iab.omid.library.connatix.adsession.CreativeType
import com.iab.omid.library.connatix.adsession.FriendlyObstructionPurpose
import com.iab.omid.library.connatix.adsession.ImpressionType
import com.iab.omid.library.connatix.adsession.Owner
import com.iab.omid.library.connatix.adsession.Partner

internal class OMService(val context: Context, private val webView: WebView) {
    /**
     * Stays null until the posted runnable in startAdSession succeeds; finishAdSession does not
     * reset it, so later calls still reach the finished session.
     */
    private var adSession: AdSession? = null

    private fun createAdSessionConfiguration(): AdSessionConfiguration {
        val creativeType = CreativeType.DEFINED_BY_JAVASCRIPT
        val impressionType = ImpressionType.DEFINED_BY_JAVASCRIPT
        val impressionOwner = Owner.JAVASCRIPT
        val videoEventsOwner = Owner.JAVASCRIPT
        val isAutoPlay = false

        return AdSessionConfiguration.createAdSessionConfiguration(
            creativeType,
            impressionType,
            impressionOwner,
            videoEventsOwner,
            isAutoPlay,
        )
    }

    private fun createAdSessionContext(partner: Partner): AdSessionContext {
        // Binds the session context to the same webView that startAdSession later registers as the
        // ad view; empty strings fill the last two arguments.
        return AdSessionContext.createJavascriptAdSessionContext(
            partner,
            webView,
            "",
            "",
        )
    }

    private fun createPartner(): Partner {
        try {
            // Reports the host app's own version name, looked up by its package name with no extra
            // flags.
            return Partner.createPartner("VideoPartner", context.packageManager.getPackageInfo(context.packageName, 0).versionName)
        } catch (e: PackageManager.NameNotFoundException) {
            // A missing package is logged and rethrown as OMServiceException, which startAdSession
            // wraps again with its own message.
            Log.e("OMService", "Could not get version name")
            throw OMServiceException("Could not get version name")
        }
    }

    private fun toFriendlyObstructionPurpose(purpose: ObstructionPurpose): FriendlyObstructionPurpose {
        // The when is exhaustive over the enum, so a new ObstructionPurpose constant stops
        // compilation until it is mapped here.
        return when (purpose) {
            ObstructionPurpose.CLOSE_AD -> FriendlyObstructionPurpose.CLOSE_AD
            ObstructionPurpose.VIDEO_CONTROLS -> FriendlyObstructionPurpose.VIDEO_CONTROLS
            ObstructionPurpose.OTHER -> FriendlyObstructionPurpose.OTHER
            ObstructionPurpose.NOT_VISIBLE -> FriendlyObstructionPurpose.NOT_VISIBLE
        }
    }

    internal fun activate() {
        // Omid.isActive is global to the SDK, so a second activate, even from another OMService,
        // throws instead of reactivating.
        if (Omid.isActive()) {
            throw OMServiceException("OM SDK is already active")
        }

        Omid.activate(context)
    }

    internal fun addFriendlyObstruction(view: View, purpose: ObstructionPurpose, detailedReason: String?) {
        // The elvis check throws before any session call, so the safe call below only skips when
        // adSession is cleared between the two reads.
        adSession ?: throw OMServiceException("No OMID ad session is started")

        try {
            adSession?.addFriendlyObstruction(view, toFriendlyObstructionPurpose(purpose), detailedReason)
        } catch (e: Exception) {
            throw e
        }
    }

    internal fun finishAdSession() {
        adSession ?: throw OMServiceException("Could not finish ad session. No OMID ad session is started")

        adSession?.finish()
    }

    internal fun removeFriendlyObstruction(view: View) {
        adSession ?: throw OMServiceException("No OMID ad session is started")

        adSession?.removeFriendlyObstruction(view)
    }

    internal fun startAdSession(listener: OMServiceListener) {
        try {
            // Failures while building the partner, context or configuration surface synchronously
            // as OMServiceException to the caller.
            val partner = createPartner()
            val adSessionContext = createAdSessionContext(partner)
            val adSessionConfiguration = createAdSessionConfiguration()

            // The ad session is created and started on the web view's thread
            webView.post(
                object : Runnable {
                    // This runs later on the web view's thread, so exceptions thrown here are
                    // logged here rather than by the surrounding try, and adSession stays null until it runs.
                    override fun run() {
                        try {
                            adSession = AdSession.createAdSession(adSessionConfiguration, adSessionContext)
                            // The web view is registered before start so measurement covers it
                            // from the session's first event.
                            adSession?.registerAdView(webView)
                            adSession?.start()

                            // Reached only when creation, registration and start all succeed, so
                            // this callback is the caller's only sign that adSession is ready.
                            listener.onStartSession()
                        } catch (e: Exception) {
                            Log.e("OMService", "Unable to start ad session: $e")
                        }
                    }
                },
            )
        } catch (e: Exception) {
            throw OMServiceException("Unable to instantiate ad session: $e")
        }
    }

    companion object {
        const val JSServiceScriptURL = "//cdn.player.example/p/plugins/player.omsdk.service.js"
        const val JSSessionClientScriptURL = "//cdn.player.example/p/plugins/player.omsdk.session.client.js"
        const val JSValidationVerificationScriptURL = "//cdn.player.example/p/plugins/player.omsdk.validation.verification.js"
    }
}
