package com.dortevan.reutersplayer.data;

import java.util.List;

import org.joda.time.Duration;

/**
 * What the analytics events say about the story a chapter shows.
 */
public class StoryInfo {

    public long assetId;
    public String parentNsId;
    public String category;
    public String section;
    public String title;
    public String guid;
    public List<String> program_stories;
    public String nameSpace;
    public Duration videoLength;
    public String personalizationType;
    /**
     * 1-based position among the programme's stories, -1 when it is none.
     */
    public int order = -1;
    public TimelineDescriptorItem.Type type;
}
