package com.dortevan.reutersplayer.framework.api;

import com.dortevan.reutersplayer.data.TeasersResponse;

import retrofit2.http.e;
import retrofit2.http.Headers;
import retrofit2.http.q;

import rx.f;

/**
 * Unlike the other APIs here, this path is outside rest/v2 and takes no user id.
 */
public interface TeasersApi {

    /**
     * Gets the teaser stories for a region
     */
    @e("program/rtv/v1/scroll")
    @Headers({
            "Accept: application/json",
            "Content-Type: text/plain"
    })
    f<TeasersResponse> getTeasersStories(@q("region") String region);
}
