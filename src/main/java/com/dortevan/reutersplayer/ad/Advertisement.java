/*
 * Holds one ad break's ids and title, its place on the programme timeline, and the URLs to call
 * for start and end impressions, tracking events and click-through. Every list and the map start
 * empty, and both times start at zero.
 */
package com.dortevan.reutersplayer.ad;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.joda.time.Duration;
import org.nexage.sourcekit.vast.model.TRACKING_EVENTS_TYPE;

/**
 * An ad chapter of the programme with what its VAST document says to track.
 */
public class Advertisement {

    public long assetId;
    public String nameSpace;
    public String title;
    public Duration startTime = Duration.ZERO;
    public Duration duration = Duration.ZERO;
    public List<String> assetIds = new ArrayList<>();
    public List<String> startImpressionUrls = new ArrayList<>();
    public List<String> endImpressionUrls = new ArrayList<>();
    /**
     * Maps each event type to the URLs to call for it.
     */
    public HashMap<TRACKING_EVENTS_TYPE, List<String>> trackingUrls = new HashMap<>();
    public String clickThroughUrl;
    public List<String> clickThroughTracking = new ArrayList<>();
    public boolean hasTracked;
}
