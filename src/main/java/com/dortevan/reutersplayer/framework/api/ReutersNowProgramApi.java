/*
 * Retrofit interface that posts a text/plain body of story ids and receives the ReutersNow program
 * as JSON. The user, region and duration are sent as path segments. One overload targets a single
 * story, and the other targets the "watched" endpoint.
 */
package com.dortevan.reutersplayer.framework.api;

import com.dortevan.reutersplayer.data.ReutersNowResponse;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

/**
 * API for tasks related to the ReutersNow program
 */
public interface ReutersNowProgramApi {

    /**
     * Get the ReutersNow program for a story
     */
    @POST("rest/v2/android/users/{userId}/content/reutersnow/region/{region}/duration/{duration}/stories/{storyId}")
    @Headers({
            "Accept: application/json",
            "Content-Type: text/plain"
    })
    Observable<ReutersNowResponse> getReutersNow(@Path("userId") Long userId,
                                        @Path("region") String region,
                                        @Path("duration") int duration,
                                        @Path("storyId") String storyId,
                                        @Body RequestBody storyIds);

    /**
     * Same response type as the story overload, but there is no storyId segment and the path ends
     * in "watched".
     */
    @POST("rest/v2/android/users/{userId}/content/reutersnow/region/{region}/duration/{duration}/watched")
    @Headers({
            "Accept: application/json",
            "Content-Type: text/plain"
    })
    Observable<ReutersNowResponse> getReutersNow(@Path("userId") Long userId,
                                        @Path("region") String region,
                                        @Path("duration") int duration,
                                        @Body RequestBody storyIds);
}
