package com.dortevan.reutersplayer.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The account service's answer to creating a user.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserCreateResponse {

    public User user;

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class User {
        public long id;
        public String email;
    }
}
