/*
 * Bundles a user id, region, length and story id into one value that cannot change, since all four
 * fields are final and only the constructor sets them.
 */
package com.dortevan.reutersplayer.data;

/**
 * What a programme request is made of.
 */
public class ReutersNowParameters {

    public final long userId;
    public final String region;
    public final int duration;
    public final String storyId;

    public ReutersNowParameters(long userId, String region, int duration, String storyId) {
        this.userId = userId;
        this.region = region;
        this.duration = duration;
        this.storyId = storyId;
    }
}
