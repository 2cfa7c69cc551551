package com.dortevan.reutersplayer.model.request;

/**
 * Body of the account service's create-user call.
 */
public class UserCreateRequest {

    public final String email;

    public UserCreateRequest(String email) {
        this.email = email;
    }
}
