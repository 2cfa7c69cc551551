package com.dortevan.reutersplayer.data;

import org.joda.time.Duration;

/**
 * A row of the programme's story list, or a teaser.
 */
public class ReutersNowListItem {

    public String parentId;
    public long id;
    public TimelineDescriptorItem.Type type;
    public String parentGUID;
    public String title;
    public String description;
    public Duration duration = Duration.ZERO;
    public String imageUri;
    public String bigImageUri;
    public boolean isSharable;
    public String seoStoryUrl;
    public String section;
}
