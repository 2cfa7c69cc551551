/*
 * Describes one chapter of a programme timeline with its media, story links and display flags, and
 * orders chapters by start time. Its end is derived as start plus duration, and contains treats
 * that span as half-open.
 */
package com.dortevan.reutersplayer.data;

import android.net.Uri;

import org.joda.time.DateTime;
import org.joda.time.Duration;

/**
 * One stretch of the programme video (a story, an ad, an opener ...), in programme order by its
 * start time.
 */
public class Chapter implements Comparable<Chapter> {

    public long id;
    public Uri imageUri;
    public Uri squareImageUri;
    public String seoStoryUrl;
    public String edition;
    public String storyId;
    public String parentGUID;
    public String guid;
    public String title;
    public TimelineDescriptorItem.Type type;
    public Duration startTime = Duration.ZERO;
    public Duration duration = Duration.ZERO;
    public boolean showShare;
    public boolean showWatermark;
    public boolean isNavigationEnabled;
    public boolean canNavigateTo;
    public boolean showChapterProgress;
    public boolean isDeepLink;
    public DateTime firstAired;
    public StoryInfo info;
    public boolean hasStarted;

    public Long getId() {
        return id;
    }

    public Duration getStartTime() {
        return startTime;
    }

    public Duration getEndTime() {
        return startTime.plus(duration);
    }

    /**
     * Whether the position lies in [start, end).
     */
    public boolean contains(Duration position) {
        // Example: start 10 s with duration 5 s contains 10 s and 14.9 s but not 15 s; a zero
        // duration contains nothing.
        return !position.isShorterThan(startTime) && position.isShorterThan(getEndTime());
    }

    @Override
    public int compareTo(Chapter other) {
        // Compares start times only, so two chapters that start together compare as equal even
        // when their other fields differ.
        return startTime.compareTo(other.startTime);
    }
}
