/*
 * Builds a CoreProgramModuleImpl by taking one value from each of six providers and passing them
 * to its constructor. The providers are stored when the factory is made but are not read until
 * get() runs. Each get() therefore asks every provider again, and nothing is cached, so each call
 * constructs a new CoreProgramModuleImpl.
 */
package com.dortevan.reutersplayer.model;

import android.content.Context;

import com.dortevan.reutersplayer.ad.AdImpressionUrlBuilder;
import com.dortevan.reutersplayer.ad.VASTParser;
import com.dortevan.reutersplayer.framework.api.AuthenticationApi;
import com.dortevan.reutersplayer.framework.api.ReutersNowProgramApi;
import com.dortevan.reutersplayer.framework.api.TeasersApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CoreProgramModuleImpl_Factory implements Factory<CoreProgramModuleImpl> {
    /**
     * These fields hold providers rather than values, so no dependency is resolved until get()
     * runs.
     */
    private final Provider<Context> contextProvider;
    private final Provider<ReutersNowProgramApi> reutersNowProgramApiProvider;
    private final Provider<AuthenticationApi> authenticationApiProvider;
    private final Provider<TeasersApi> teasersApiProvider;
    private final Provider<VASTParser> vastParserProvider;
    private final Provider<AdImpressionUrlBuilder> adImpressionUrlBuilderProvider;

    public CoreProgramModuleImpl_Factory(Provider<Context> contextProvider, Provider<ReutersNowProgramApi> reutersNowProgramApiProvider, Provider<AuthenticationApi> authenticationApiProvider, Provider<TeasersApi> teasersApiProvider, Provider<VASTParser> vastParserProvider, Provider<AdImpressionUrlBuilder> adImpressionUrlBuilderProvider) {
        this.contextProvider = contextProvider;
        this.reutersNowProgramApiProvider = reutersNowProgramApiProvider;
        this.authenticationApiProvider = authenticationApiProvider;
        this.teasersApiProvider = teasersApiProvider;
        this.vastParserProvider = vastParserProvider;
        this.adImpressionUrlBuilderProvider = adImpressionUrlBuilderProvider;
    }

    @Override
    public CoreProgramModuleImpl get() {
        // The argument order must match the CoreProgramModuleImpl constructor: context, program
        // API, authentication API, teasers API, VAST parser, impression URL builder. The six types
        // all differ, so a wrong order fails to compile.
        return new CoreProgramModuleImpl(contextProvider.get(), reutersNowProgramApiProvider.get(), authenticationApiProvider.get(), teasersApiProvider.get(), vastParserProvider.get(), adImpressionUrlBuilderProvider.get());
    }

    /**
     * This static entry point does the same as the constructor but returns the Factory interface,
     * so callers depend only on that type.
     */
    public static Factory<CoreProgramModuleImpl> create(Provider<Context> contextProvider, Provider<ReutersNowProgramApi> reutersNowProgramApiProvider, Provider<AuthenticationApi> authenticationApiProvider, Provider<TeasersApi> teasersApiProvider, Provider<VASTParser> vastParserProvider, Provider<AdImpressionUrlBuilder> adImpressionUrlBuilderProvider) {
        return new CoreProgramModuleImpl_Factory(contextProvider, reutersNowProgramApiProvider, authenticationApiProvider, teasersApiProvider, vastParserProvider, adImpressionUrlBuilderProvider);
    }
}
