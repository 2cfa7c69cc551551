package com.dortevan.reutersplayer.modules;

import android.content.Context;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.dortevan.reutersplayer.ad.AdvertisementConfiguration;
import com.dortevan.reutersplayer.framework.RequestInterceptor;
import com.dortevan.reutersplayer.framework.api.AuthenticationApi;
import com.dortevan.reutersplayer.framework.api.JacksonConverterFactory;
import com.dortevan.reutersplayer.framework.api.JodaModule;
import com.dortevan.reutersplayer.framework.api.ReutersNowProgramApi;
import com.dortevan.reutersplayer.framework.api.TeasersApi;

import javax.inject.Named;
import javax.inject.Singleton;

import okhttp3.c0;

import retrofit2.h;
import retrofit2.t;

public class ApiModule {

    public final static String API_BASE_URL = "https://backend-a.example/";
    public final static String API_BASE_URL_SOPE = "https://backend-b.example/";

    /**
     * Unknown JSON fields are ignored instead of failing deserialization, so extra fields sent by
     * the server do not break parsing.
     */
    ObjectMapper getObjectMapper() {
        return new ObjectMapper()
                .disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES)
                .registerModule(new JodaModule());
    }

    h.a getJacksonConverter(ObjectMapper objectMapper) {
        return JacksonConverterFactory.create(objectMapper);
    }

    /**
     * One instance per component scope. Both builders share the same converter and client types
     * and differ only in base URL.
     */
    @Singleton
    t getRetrofit(h.a factory, c0 okHttpClient) {
        return new t.b()
                .c(API_BASE_URL)
                .b(factory)
                .a(retrofit2.adapter.rxjava.h.d())
                .j(okHttpClient)
                .f();
    }

    /**
     * The qualifier keeps this apart from the unqualified binding of the same type. Without it
     * there would be two bindings for one type.
     */
    @Named("sope")
    @Singleton
    t getRetrofitSope(h.a factory, c0 okHttpClient) {
        return new t.b()
                .c(API_BASE_URL_SOPE)
                .b(factory)
                .a(retrofit2.adapter.rxjava.h.d())
                .j(okHttpClient)
                .f();
    }

    @Singleton
    ReutersNowProgramApi getReutersNowProgramApi(t retrofit) {
        return retrofit.g(ReutersNowProgramApi.class);
    }

    /**
     * Must take the "sope" qualifier; without it the calls would go to API_BASE_URL.
     */
    @Singleton
    TeasersApi getTeasersProgramApi(@Named("sope") t retrofit) {
        return retrofit.g(TeasersApi.class);
    }

    /**
     * Not scoped, so each request for it builds a new instance around the given
     * RequestInterceptor.
     */
    c0 provideOkHttpClient(RequestInterceptor requestInterceptor) {
        return new c0.b()
                .a(requestInterceptor)
                .d();
    }

    RequestInterceptor provideRequestInterceptor(Context context, AdvertisementConfiguration adsConfig, String anonymousUserId) {
        return new RequestInterceptor(context, adsConfig, anonymousUserId);
    }

    @Singleton
    AuthenticationApi getAuthencateApi(t retrofit) {
        return retrofit.g(AuthenticationApi.class);
    }
}
