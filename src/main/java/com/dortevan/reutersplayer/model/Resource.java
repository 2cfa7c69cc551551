package com.dortevan.reutersplayer.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

/**
 * A resource of a programme or item, told apart by its "type": a video stream, an image or a
 * link. Other types read as a plain resource.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "type",
        defaultImpl = Resource.class)
@JsonSubTypes({
        @JsonSubTypes.Type(value = VideoStreamResource.class, name = "videostream"),
        @JsonSubTypes.Type(value = ImageResource.class, name = "image"),
        @JsonSubTypes.Type(value = UriResource.class, name = "uri")
})
public class Resource {

    public String uri;
}
