package com.dortevan.reutersplayer.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import org.joda.time.Duration;

/**
 * A graphic drawn over an item (a teaser, story or interview lower-third), told apart by its
 * "type". Other types read as a plain overlay, which is not drawn.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "type",
        defaultImpl = TimelineDescriptorOverlay.class)
@JsonSubTypes({
        @JsonSubTypes.Type(value = TeaserOverlay.class, name = "teaser"),
        @JsonSubTypes.Type(value = StoryOverlay.class, name = "story"),
        @JsonSubTypes.Type(value = InterviewOverlay.class, name = "interview")
})
public class TimelineDescriptorOverlay {

    public String title = "";
    public Duration duration = Duration.ZERO;
}
