package com.dortevan.reutersplayer.framework.api;

import com.dortevan.reutersplayer.model.UserCreateResponse;
import com.dortevan.reutersplayer.model.request.UserCreateRequest;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * API for tasks related to registering a user.
 */
public interface AuthenticationApi {

    /**
     * Register a new user
     */
    @POST("rest/v2/users/account")
    Observable<UserCreateResponse> createUser(@Body UserCreateRequest request);
}
