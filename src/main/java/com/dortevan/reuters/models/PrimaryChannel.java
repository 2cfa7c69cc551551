/*
 * Jackson model of a primary channel, with id, name and url read from matching JSON keys.
 */
package com.dortevan.reuters.models;

import com.fasterxml.jackson.annotation.JsonProperty;

public class PrimaryChannel {
    public static final String TYPE_PRIMARY_CHANNEL = "PrimaryChannel";

    @JsonProperty("id")
    public String channelId;
    @JsonProperty("name")
    public String name;
    @JsonProperty("url")
    public String url;
}
