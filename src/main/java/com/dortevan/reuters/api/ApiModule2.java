/*
 * Assembles the networking objects for dependency injection. A Jackson module maps four market
 * model types to custom deserializers. An ObjectMapper ignores unknown JSON properties and
 * registers that module plus JodaModule2, and a Retrofit converter factory wraps that mapper. One
 * OkHttpClient gets a disk cache and two interceptors. Two Retrofit instances, told apart by the
 * spotlight and wire names, share the converter factory and client and differ only in base URL;
 * each one creates one service interface. The stored Context is used only to find the cache
 * directory and to build the offline interceptor.
 */
package com.dortevan.reuters.api;

import android.content.Context;
import android.util.Log;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.module.SimpleModule;
import com.dortevan.reuters.framework.HeaderInterceptor;
import com.dortevan.reuters.framework.JacksonConverterFactory2;
import com.dortevan.reuters.framework.JodaModule2;
import com.dortevan.reuters.framework.OfflineCacheInterceptor;
import com.dortevan.reuters.framework.markets.BondDeserializer;
import com.dortevan.reuters.framework.markets.CommodityDeserializer;
import com.dortevan.reuters.framework.markets.CurrencyDeserializer;
import com.dortevan.reuters.framework.markets.QuoteDeserializer;
import com.dortevan.reuters.models.markets.BondCache;
import com.dortevan.reuters.models.markets.CurrencyCache;
import com.dortevan.reuters.models.markets.FutureCache;
import com.dortevan.reuters.models.markets.QuoteStore;
import com.dortevan.reuters.util.ApiHost;

import java.io.File;

import javax.inject.Named;
import javax.inject.Singleton;

import okhttp3.OkHttpClient;

public class ApiModule2 {
    /**
     * Works out to 104,857,600 bytes, the upper bound OkHttp keeps the response cache under.
     */
    private static final int CACHE_SIZE_BYTES = 100 * 1024 * 1024;   // 100mb
    private final Context context;

    public ApiModule2(Context context) {
        this.context = context;
    }

    /**
     * Each addDeserializer call maps one model class to its deserializer. A response typed as
     * QuoteStore, FutureCache, BondCache or CurrencyCache therefore goes through custom code
     * instead of default bean binding.
     */
    SimpleModule provideDeserializerModule() {
        SimpleModule module = new SimpleModule("DeserializerModule");
        module.addDeserializer(QuoteStore.class,
                new QuoteDeserializer());
        module.addDeserializer(FutureCache.class,
                new CommodityDeserializer());
        module.addDeserializer(BondCache.class,
                new BondDeserializer());
        module.addDeserializer(CurrencyCache.class,
                new CurrencyDeserializer());
        return module;
    }

    @Singleton
    ObjectMapper provideObjectMapper(SimpleModule deserializerModule) {
        // With FAIL_ON_UNKNOWN_PROPERTIES disabled, JSON fields the models don't declare are
        // skipped instead of raising an exception, so extra server fields don't break parsing.
        return new ObjectMapper()
                .disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES)
                .registerModule(new JodaModule2())
                .registerModule(deserializerModule);
    }

    retrofit2.Converter.Factory provideConverterFactory(ObjectMapper mapper) {
        return JacksonConverterFactory2.create(mapper);
    }

    @Named("spotlight")
    @Singleton
    retrofit2.Retrofit provideSpotlightRetrofit(retrofit2.Converter.Factory converterFactory,
                                                               OkHttpClient client) {
        // The base URL literal passes through ApiHost.resolve before use.
        // RxJava2CallAdapterFactory lets the service methods return RxJava 2 types instead of
        // plain Call objects.
        return new retrofit2.Retrofit.Builder()
                .baseUrl(ApiHost.resolve("https://apiservice.news.example/api/service/"))
                .addConverterFactory(converterFactory)
                .addCallAdapterFactory(retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.create())
                .client(client)
                .build();
    }

    @Singleton
    MarketApi provideSpotlightService(@Named("spotlight") retrofit2.Retrofit retrofit) {
        return retrofit.create(MarketApi.class);
    }

    @Named("wire")
    @Singleton
    retrofit2.Retrofit provideWireRetrofit(retrofit2.Converter.Factory converterFactory,
                                                          OkHttpClient client) {
        // Same setup as the spotlight instance apart from the base URL, so both services share
        // parsing rules, the HTTP cache and the interceptors.
        return new retrofit2.Retrofit.Builder()
                .baseUrl(ApiHost.resolve("https://wireapi.news.example/v7/"))
                .addConverterFactory(converterFactory)
                .addCallAdapterFactory(retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.create())
                .client(client)
                .build();
    }

    @Singleton
    WireApi provideWireService(@Named("wire") retrofit2.Retrofit retrofit) {
        return retrofit.create(WireApi.class);
    }

    /**
     * OkHttp runs application interceptors in the order they are added, so HeaderInterceptor sees
     * each request before OfflineCacheInterceptor does.
     */
    OkHttpClient provideHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // createHttpCache returns null after a failure; in that case the client is built with no
        // response cache.
        builder.cache(createHttpCache(context));
        builder.addInterceptor(new HeaderInterceptor());
        builder.addInterceptor(new OfflineCacheInterceptor(context));
        return builder.build();
    }

    /**
     * Prefers the external cache directory and falls back to the internal one. Any exception is
     * logged and turned into a null return rather than thrown to the caller.
     */
    private okhttp3.Cache createHttpCache(Context context) {
        try {
            // Create cache in external storage cache directory
            File cacheDir = context.getExternalCacheDir();

            // Use internal cache dir as fallback if no external not available
            if (cacheDir == null) {
                cacheDir = context.getCacheDir();
            }

            return new okhttp3.Cache(cacheDir, CACHE_SIZE_BYTES);
        }
        catch (Exception e) {
            Log.e("ApiModule", "Error creating OkHttp cache: " + e.getMessage());
        }

        return null;
    }
}
