/*
 * Holds the consent SDK for observers. loadConsent or resetConsentData creates one shared SDK
 * instance. initOTSDK then loads its data and publishes the SDK through sdkLiveData when the UI is
 * forced, the banner is due, or the user is in the EEA. After that it parses the group data into
 * domainGroups, which getGroupsLiveData reads, so groups appear only after a successful load has
 * finished parsing.
 */
package com.dortevan.reuters.cmp

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.onetrust.otpublishers.headless.Public.DataModel.OTSdkParams
import com.onetrust.otpublishers.headless.Public.OTCallback
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.onetrust.otpublishers.headless.Public.Response.OTResponse
import com.dortevan.reuters.cnjp.R
import com.dortevan.reuters.framework.AppComponentHolder
import com.dortevan.reuters.util.AppPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Locale

class ConsentViewModel(application: Application) : AndroidViewModel(application) {

    private var sdk: OTPublishersHeadlessSDK? = null
    private var domainGroups: DomainGroupData? = null
    private var preferences: AppPreferences =
        AppComponentHolder.getInstance(getApplication<Application>().applicationContext).utilities

    private val mapper: ObjectMapper = ObjectMapper().disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES)

    private val mutableSdk: MutableLiveData<OTPublishersHeadlessSDK> by lazy { MutableLiveData<OTPublishersHeadlessSDK>() }

    val sdkLiveData: LiveData<OTPublishersHeadlessSDK>
        get() = mutableSdk

    private val groupsLiveData: MutableLiveData<StandardGroup> by lazy { MutableLiveData<StandardGroup>() }

    private fun buildSdkParams(): OTSdkParams = OTSdkParams.SdkParamsBuilder
        .newInstance()
        .setOtBannerHeightRatio("two_third")
        .setAPIVersion("6.12.0")
        .build()

    private fun initOTSDK(showUi: Boolean) {
        sdk?.initOTSDKData(
            cookieDomain,
            getApplication<Application>().applicationContext.getString(R.string.domain_id),
            Locale.getDefault().language,
            buildSdkParams(),
            object : OTCallback {
                override fun onFailure(otErrorResponse: OTResponse) {
                    // The failure message is read but not reported.
                    val message: String = otErrorResponse.responseMessage
                    // On failure, observers of sdkLiveData get null, so they must handle a null
                    // SDK.
                    mutableSdk.postValue(null)
                }

                override fun onSuccess(otSuccessResponse: OTResponse) {
                    // If none of the three holds, sdkLiveData gets no new value and domainGroups
                    // keeps its old contents.
                    if (showUi || sdk?.shouldShowBanner()!! || preferences.isLocationEea) {
                        mutableSdk.postValue(sdk)
                        viewModelScope.launch(Dispatchers.Main) {
                            // Runs after the post, so an observer reacting to the SDK may call
                            // getGroupsLiveData before domainGroups is set.
                            domainGroups = mapper.readValue((sdk?.domainGroupData).toString(), DomainGroupData::class.java)
                        }
                    }
                }
            })
    }

    /**
     * Creates the SDK if needed, so clearing works before any load.
     */
    fun resetConsentData() {
        if (sdk == null) sdk = OTPublishersHeadlessSDK(getApplication<Application>().applicationContext)
        sdk?.clearOTSDKData()
    }

    fun getGroupsLiveData(): LiveData<StandardGroup> {
        // Posts each StandardGroup in turn. LiveData only delivers the last value posted before
        // the main thread runs, so observers usually see only the last group. With no parsed data,
        // nothing is posted.
        domainGroups?.groups?.forEach {
            when (it) {
                is StandardGroup -> groupsLiveData.postValue(it)
            }
        }
        return groupsLiveData
    }

    /**
     * Reuses any existing SDK, and the result arrives through sdkLiveData.
     */
    fun loadConsent(showUi: Boolean) {
        if (sdk == null) sdk = OTPublishersHeadlessSDK(getApplication<Application>().applicationContext)
        initOTSDK(showUi)
    }

    companion object {
        private const val cookieDomain = "cdn.cookielaw.org"
    }
}
