/*
 * Assembles the networking stack in stages. An ObjectMapper feeds a Jackson converter, and a
 * RequestInterceptor built from a context, the ad configuration and an anonymous user id feeds an
 * OkHttpClient. The converter and the client then go into two Retrofit instances that differ only
 * in base URL. The unnamed Retrofit backs ReutersNowProgramApi and AuthenticationApi, and the one
 * qualified @Named("sope") backs TeasersApi.
 */
package com.dortevan.reutersplayer.modules;

import android.content.Context;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.dortevan.reuters.framework.JodaModule2;
import com.dortevan.reuters.util.ApiHost;
import com.dortevan.reutersplayer.ad.AdvertisementConfiguration;
import com.dortevan.reutersplayer.framework.RequestInterceptor;
import com.dortevan.reutersplayer.framework.api.AuthenticationApi;
import com.dortevan.reutersplayer.framework.api.JacksonConverterFactory;
import com.dortevan.reutersplayer.framework.api.ReutersNowProgramApi;
import com.dortevan.reutersplayer.framework.api.TeasersApi;

import javax.inject.Named;
import javax.inject.Singleton;

import okhttp3.OkHttpClient;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class ApiModule {

    /**
     * Each base URL goes through ApiHost.resolve first, and Retrofit requires the URL it receives
     * to end in '/' so that relative endpoint paths resolve beneath it.
     */
    public final static String API_BASE_URL = "https://backend-a.example/";
    public final static String API_BASE_URL_SOPE = "https://backend-b.example/";

    ObjectMapper getObjectMapper() {
        // Disabling FAIL_ON_UNKNOWN_PROPERTIES makes Jackson ignore JSON fields that have no
        // matching property instead of throwing, so extra fields in a response do not break
        // parsing. A new mapper is built on each call.
        return new ObjectMapper()
                .disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES)
                .registerModule(new JodaModule2());
    }

    Converter.Factory getJacksonConverter(ObjectMapper objectMapper) {
        return JacksonConverterFactory.create(objectMapper);
    }

    @Singleton
    Retrofit getRetrofit(Converter.Factory factory, OkHttpClient okHttpClient) {
        // The RxJava call adapter lets API interface methods return RxJava types instead of Call.
        return new Retrofit.Builder()
                .baseUrl(ApiHost.resolve(API_BASE_URL))
                .addConverterFactory(factory)
                .addCallAdapterFactory(retrofit2.adapter.rxjava.RxJavaCallAdapterFactory.create())
                .client(okHttpClient)
                .build();
    }

    @Named("sope")
    @Singleton
    Retrofit getRetrofitSope(Converter.Factory factory, OkHttpClient okHttpClient) {
        return new Retrofit.Builder()
                .baseUrl(ApiHost.resolve(API_BASE_URL_SOPE))
                .addConverterFactory(factory)
                .addCallAdapterFactory(retrofit2.adapter.rxjava.RxJavaCallAdapterFactory.create())
                .client(okHttpClient)
                .build();
    }

    @Singleton
    ReutersNowProgramApi getReutersNowProgramApi(Retrofit retrofit) {
        return retrofit.create(ReutersNowProgramApi.class);
    }

    @Singleton
    TeasersApi getTeasersProgramApi(@Named("sope") Retrofit retrofit) {
        return retrofit.create(TeasersApi.class);
    }

    /**
     * addInterceptor registers an application interceptor, so the RequestInterceptor runs once for
     * each call, outside OkHttp's own retry and redirect handling.
     */
    OkHttpClient provideOkHttpClient(RequestInterceptor requestInterceptor) {
        return new OkHttpClient.Builder()
                .addInterceptor(requestInterceptor)
                .build();
    }

    RequestInterceptor provideRequestInterceptor(Context context, AdvertisementConfiguration adsConfig, String anonymousUserId) {
        return new RequestInterceptor(context, adsConfig, anonymousUserId);
    }

    @Singleton
    AuthenticationApi getAuthencateApi(Retrofit retrofit) {
        return retrofit.create(AuthenticationApi.class);
    }
}
