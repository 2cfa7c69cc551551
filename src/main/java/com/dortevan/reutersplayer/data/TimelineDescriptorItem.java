package com.dortevan.reutersplayer.data;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.dortevan.reutersplayer.model.Resource;
import com.dortevan.reutersplayer.model.TimelineDescriptorOverlay;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.Duration;

/**
 * One item of a programme's timeline as the programme and teaser services send it. Times and
 * durations are in seconds from the start of the programme video.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TimelineDescriptorItem {

    public long id;
    public String parentId;
    public String parentNsId;
    public String parentGUID;
    public String guid;
    public String title;
    public String description;
    public Type type;
    public String edition;
    public Duration startTime = Duration.ZERO;
    public Duration duration = Duration.ZERO;
    public List<Resource> resources = new ArrayList<>();
    public List<TimelineDescriptorOverlay> overlays = new ArrayList<>();
    public String section;
    public String category;
    public String namespace;
    public boolean deepLinking;
    public Dates date;
    public String vastTag;
    public String impressionUrl;

    public enum Type {
        STORY, OPENER, CLOSER, AD, BUFFER, STORY2STORY, TEASER, INTRO, CLIP, MAINTITLE
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Dates {
        public DateTime updated;
    }
}
