package com.dortevan.reutersplayer.framework.api;

import com.dortevan.reutersplayer.model.UserCreateResponse;
import com.dortevan.reutersplayer.model.request.UserCreateRequest;

import retrofit2.http.Body;
import retrofit2.http.l;

import rx.f;

/**
 * API for tasks related to registering a user.
 */
public interface AuthenticationApi {

    /**
     * Register a new user
     */
    @l("rest/v2/users/account")
    f<UserCreateResponse> createUser(@Body UserCreateRequest request);
}
