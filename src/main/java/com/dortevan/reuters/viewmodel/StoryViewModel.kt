package com.dortevan.reuters.viewmodel

import com.dortevan.reuters.framework.ConsentProvider
import com.dortevan.reuters.providers.ConfigurationProvider
import com.dortevan.reuters.util.AppPreferences
import javax.inject.Inject

/**
 * Holds what a story row needs to show ads: the configuration, the ad view pool, the preferences
 * and the user's consent. Filled by StoryViewModel_MembersInjector.
 */
open class StoryViewModel {

    @Inject
    lateinit var configurationProvider: ConfigurationProvider

    @Inject
    internal lateinit var adViewPool: AdViewPool

    @Inject
    lateinit var appPreferences: AppPreferences

    @Inject
    lateinit var consentProvider: ConsentProvider
}
