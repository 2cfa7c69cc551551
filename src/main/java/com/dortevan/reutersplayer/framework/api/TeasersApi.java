/*
 * Retrofit interface that fetches the teaser scroll for a region with a GET request, passing the
 * region as a query parameter and expecting JSON back.
 */
package com.dortevan.reutersplayer.framework.api;

import com.dortevan.reutersplayer.data.TeasersResponse;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

import rx.Observable;

public interface TeasersApi {

    /**
     * Gets the teaser stories for a region
     */
    @GET("program/rtv/v1/scroll")
    @Headers({
            "Accept: application/json",
            "Content-Type: text/plain"
    })
    Observable<TeasersResponse> getTeasersStories(@Query("region") String region);
}
