/*
 * Drives the consent SDK from a plain Context. initConsent creates the SDK once, and initSDK then
 * loads its data. When the banner is forced or due, onSuccess applies the suppress setting, adds a
 * listener and a broadcast receiver, and shows or prepares the UI. It also parses the group data
 * into domainGroup. unregisterReceiver undoes the receiver registration made on that success path.
 */
package com.dortevan.reuters.cmp

import android.content.Context
import android.content.IntentFilter
import androidx.appcompat.app.AppCompatActivity
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.onetrust.otpublishers.headless.Public.DataModel.OTSdkParams
import com.onetrust.otpublishers.headless.Public.OTCallback
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.onetrust.otpublishers.headless.Public.Response.OTResponse
import com.dortevan.reuters.cnjp.R
import com.dortevan.reuters.framework.AppComponentHolder
import com.dortevan.reuters.framework.SetupClient
import com.dortevan.reuters.util.AppPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import java.util.Locale

class ConsentProvider(val context: Context) {
    private var sdk: OTPublishersHeadlessSDK? = null

    /**
     * Built once per provider. This same instance is registered in onSuccess and removed by
     * unregisterReceiver.
     */
    private var receiver: OttEventReceiver = OttEventReceiver(context, null, this)

    /**
     * JSON keys with no matching field are skipped instead of failing the parse, so
     * DomainGroupData only needs to map the Groups key.
     */
    private val objectMapper: ObjectMapper = ObjectMapper().disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES)

    private var preferences: AppPreferences = AppComponentHolder.getInstance(context).utilities

    private val scope = MainScope()

    /**
     * Stays null until the coroutine in onSuccess has parsed the groups. When there are several
     * StandardGroup entries, the last one wins: [StandardGroup A, CustomGroup B, StandardGroup C]
     * gives C.
     */
    var domainGroup: StandardGroup? = null
        private set

    private fun buildSdkParams(): OTSdkParams = OTSdkParams.SdkParamsBuilder
        .newInstance()
        .setOtBannerHeightRatio("two_third")
        .setAPIVersion("6.12.0")
        .build()

    /**
     * Runs only on the banner path of onSuccess, using a fresh SetupClient: it tags the segment
     * with SUPPRESS_TAG, then calls setAppboyEnabled(false).
     */
    private fun applySuppressPreference() {
        val client = SetupClient(context)
        client.createRegulationInSegment(SUPPRESS_TAG)
        client.setAppboyEnabled(false)
    }

    /**
     * Needs sdk to be set first, as initConsent does. With sdk null, the safe call skips loading
     * and no callback ever runs.
     */
    private fun initSDK(callBack: ConsentEventListener.ConsentCallback, showUi: Boolean = false) {
        sdk?.initOTSDKData(
            CDN_DOMAIN,
            context.getString(R.string.domain_id),
            Locale.getDefault().language,
            buildSdkParams(),
            object : OTCallback {
                override fun onFailure(otErrorResponse: OTResponse) {
                    // The failure message is read but not reported.
                    val message: String = otErrorResponse.responseMessage
                }

                override fun onSuccess(otSuccessResponse: OTResponse) {
                    // showUi short-circuits, so shouldShowBanner is only asked when the UI is not
                    // forced. If neither is true, nothing below runs.
                    if (showUi || sdk?.shouldShowBanner()!!) {
                        applySuppressPreference()
                        sdk?.addEventListener(ConsentEventListener(context, sdk!!, callBack))
                        context.registerReceiver(receiver, IntentFilter("3"))
                        showConsentUi(sdk!!, showUi)
                        scope.launch(Dispatchers.Main) {
                            // The SDK's group data is turned into a string and read again by
                            // Jackson, so that text must match the shape of DomainGroupData.
                            val groupData: DomainGroupData = objectMapper.readValue((sdk?.domainGroupData).toString(), DomainGroupData::class.java)
                            groupData.groups.forEach {
                                when (it) {
                                    is StandardGroup -> domainGroup = it
                                }
                            }
                        }
                    }
                }
            })
    }

    fun initConsent(callBack: ConsentEventListener.ConsentCallback, showUi: Boolean) {
        // The SDK object is kept, so later calls load data into the same instance.
        if (sdk == null) {
            sdk = OTPublishersHeadlessSDK(context)
        }
        initSDK(callBack, showUi)
    }

    // Shows the banner right away, or only sets up the consent UI.
    fun showConsentUi(otPublishersHeadlessSDK: OTPublishersHeadlessSDK, showUi: Boolean) {
        // A Context that is not an activity gets neither the banner nor the setup, and no error is
        // raised.
        if (context is AppCompatActivity) {
            if (showUi) otPublishersHeadlessSDK.showBannerUI(context)
            else otPublishersHeadlessSDK.setupUI(context, 0)
        }
    }

    /**
     * Uses the context passed in, not the field, and does nothing for null. Android throws
     * IllegalArgumentException for a receiver that isn't registered, and it is swallowed here.
     */
    fun unregisterReceiver(context: Context?) {
        try {
            context?.unregisterReceiver(receiver)
        } catch (ex: IllegalArgumentException) {
        }
    }

    companion object {
        private const val CDN_DOMAIN = "cdn.cookielaw.org"
        private const val SUPPRESS_TAG = "Suppress"
    }
}
