package com.dortevan.reutersplayer.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.dortevan.reutersplayer.data.TimelineDescriptorItem;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.Duration;

/**
 * A programme: its timeline items, the resources of the whole video (its streams) and its length.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ReutersNowV2 {

    public List<TimelineDescriptorItem> items = new ArrayList<>();
    public List<Resource> resources = new ArrayList<>();
    public Duration duration = Duration.ZERO;
    public String personalizationType;
}
