package com.dortevan.reutersplayer.model;

import org.joda.time.Duration;

/**
 * The name and description of someone speaking, from offset after the item's start.
 */
public class InterviewOverlay extends TimelineDescriptorOverlay {

    public Duration offset = Duration.ZERO;
    public String description = "";
}
