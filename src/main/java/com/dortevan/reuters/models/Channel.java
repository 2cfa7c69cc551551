/*
 * Jackson model of a channel entry; each public field is filled from the JSON key named in its
 * annotation, and channel_action is a nested TypedApiLink.
 */
package com.dortevan.reuters.models;

import com.fasterxml.jackson.annotation.JsonProperty;

public class Channel {
    public static final String TYPE_CHANNEL = "Channel";

    @JsonProperty("id")
    public String channelId;
    @JsonProperty("name")
    public String name;
    /**
     * Kept as the raw string from "is_primary"; nothing here turns it into a boolean.
     */
    @JsonProperty("is_primary")
    public String isPrimary;
    @JsonProperty("url")
    public String url;
    @JsonProperty("channel_action")
    public TypedApiLink channelAction;
}
