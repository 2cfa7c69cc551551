/*
 * OkHttp interceptor that rebuilds each outgoing request with an auth token, app identity headers,
 * optional advertising headers and a vendor id before sending it. After the response arrives, any
 * authorization header the server returned is written to the same "auth_token" preferences that
 * the next request reads. Each response therefore feeds the token used by the following call. This
 * works only if the interceptor stays in the chain for every request.
 */
package com.dortevan.reutersplayer.framework;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import com.dortevan.reutersplayer.ad.AdvertisementConfiguration;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Request interceptor that adds auth token
 */
public class RequestInterceptor implements Interceptor {
    private Context mContext;
    private AdvertisementConfiguration mConfiguration;
    private String mUserID;

    public RequestInterceptor(Context context, AdvertisementConfiguration config, String userID) {
        mContext = context;
        mConfiguration = config;
        mUserID = userID;
    }

    /**
     * Returns an empty string when no anonymous id has been stored yet.
     */
    private String getAnonymousUserId() {
        SharedPreferences sharedPreferences;
        sharedPreferences = mContext.getSharedPreferences("anonymous_user_pref", Context.MODE_PRIVATE);
        return sharedPreferences.getString("anonymous_user_id", "");
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Add auth token here
        Request request = chain.request();
        HttpUrl url = request.url();

        // The rebuilt request keeps the original URL, method and body. header() replaces any value
        // already set under the same name, and the token is an empty string until a server has
        // sent one.
        Request.Builder builder = new Request.Builder()
                .url(url)
                .method(request.method(), request.body())
                .header("Authorization", mContext.getSharedPreferences("auth_token", Context.MODE_PRIVATE).getString("auth_token", ""))
                .header("X-App-Id", "com.dortevan.reutersplayer")
                .header("X-App-Ver", "1.1.0")
                .header("X-App-OS", "android")
                .header("X-App-Model", String.format("%s %s", Build.MANUFACTURER, Build.MODEL));

        // Advertising id and limit-tracking flag ("1" or "0") are sent only when a configuration
        // was supplied.
        if (mConfiguration != null) {
            builder.header("X-App-Ad-Id", mConfiguration.getAdvertisingId());
            builder.header("X-App-Ad-Lim", mConfiguration.isLimitAdTrackingEnabled() ? "1" : "0");
        }

        // A null or empty user id falls back to the stored anonymous id, so the header is always
        // present, possibly empty.
        if (!TextUtils.isEmpty(mUserID))
            builder.header("X-App-Vend-Id", mUserID);
        else
            builder.header("X-App-Vend-Id", getAnonymousUserId());

        Response originalResponse = chain.proceed(builder.build());
        // Store the token returned by the server for subsequent requests
        String authorization = originalResponse.header("authorization", "");
        // The stored token is overwritten only by a non-empty header, so a response without one
        // keeps the previous token.
        if (!TextUtils.isEmpty(authorization)) {
            SharedPreferences.Editor editor = mContext.getSharedPreferences("auth_token", Context.MODE_PRIVATE).edit();
            editor.putString("auth_token", originalResponse.header("authorization", ""));
            editor.apply();
        }
        return originalResponse;
    }
}
