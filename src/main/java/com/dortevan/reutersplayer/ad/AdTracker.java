/*
 * Turns playback position updates into ad tracking. updatePlayerPosition finds the ad whose time
 * window holds the position. It fires end events for the ad just left and start events for a newly
 * entered ad, then sends the offset into the ad to trackProgress for quartile beacons. URL beacons
 * go through AdTrackerClient, and analytics events go through UsageTracker with properties built
 * from the ad. The ad list, the current ad and the last progress fraction are shared across calls.
 * Positions match no ad until setAdvertisements has been called, and click reads the ad set by the
 * latest position update.
 */
package com.dortevan.reutersplayer.ad;

import com.dortevan.reutersplayer.framework.UsageTracker;
import com.dortevan.reutersplayer.model.VideoUsageTrackerProperties;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.joda.time.Duration;
import org.nexage.sourcekit.vast.model.TRACKING_EVENTS_TYPE;

public class AdTracker {

    private final AdTrackerClient client;
    private final UsageTracker usageTracker;


    /**
     * Starts empty, so findAdvertisement returns null until setAdvertisements supplies a list.
     */
    private List<Advertisement> advertisements = new ArrayList<>();

    /**
     * Fraction of the current ad already played at the previous update; comparing against it fires
     * each quartile only when it is crossed, and it is reset to 0 when an ad ends.
     */
    private double lastProgress = 0;
    private Advertisement currentAdvertisement;

    @Inject
    public AdTracker(AdTrackerClient client) {
        this.client = client;
        this.usageTracker = UsageTracker.initialize();
    }

    private Advertisement findAdvertisement(Duration playbackPosition) {
        for (Advertisement advertisement : advertisements) {
            Duration advertEnd = advertisement.startTime.plus(advertisement.duration);
            // The window is half-open: with start 10s and duration 15s, 10s and 24.9s match but
            // 25s does not; overlapping ads resolve to the first in list order.
            if ((playbackPosition.isLongerThan(advertisement.startTime) || playbackPosition.equals(advertisement.startTime))
                    && playbackPosition.isShorterThan(advertEnd)){
                return advertisement;
            }
        }

        return null;
    }

    private VideoUsageTrackerProperties getAdTrackerProperties(Advertisement advertisement) {
        // With no ad, only the schema and context defaults are sent.
        if(advertisement == null) {
            return getDefaultTrackerProperties();
        }
        VideoUsageTrackerProperties properties = getDefaultTrackerProperties();

        properties.video_player_asset_id = advertisement.assetId;
        properties.video_player_video_title = advertisement.title;
        properties.video_player_asset_namespace = advertisement.nameSpace;
        properties.video_player_playlist_array = advertisement.assetIds;
        return properties;
    }


    private VideoUsageTrackerProperties getAdTrackerPropertiesFinished(Advertisement advertisement) {
        VideoUsageTrackerProperties properties = getAdTrackerProperties(advertisement);
        // Dereferences the ad's duration, so it needs a non-null ad; its only caller passes the ad
        // being ended.
        properties.video_player_story_completion_secs = advertisement.duration.getStandardSeconds();
        properties.video_player_story_completion_pct = 100;
        return properties;
    }

    private VideoUsageTrackerProperties getDefaultTrackerProperties() {
        VideoUsageTrackerProperties properties = new VideoUsageTrackerProperties();
        properties.analytics_schema = 2;
        properties.video_player_context = "reuters now";
        return properties;
    }


    private void trackAdvertisementEnd(Advertisement advertisement) {
        client.track(advertisement.endImpressionUrls);
        client.track(advertisement.trackingUrls.get(TRACKING_EVENTS_TYPE.complete));
        usageTracker.trackVideoPlayerAdFinished(getAdTrackerPropertiesFinished(advertisement));
    }

    private void trackAdvertisementStart(Advertisement advertisement) {
        client.track(advertisement.startImpressionUrls);
        client.track(advertisement.trackingUrls.get(TRACKING_EVENTS_TYPE.start));
        usageTracker.trackVideoPlayerAdStarted(getAdTrackerProperties(advertisement));
    }

    public boolean adHasUrl(Duration position) {
        Advertisement advertisement = findAdvertisement(position);
        // Looks up the ad at the given position on its own, not currentAdvertisement, so it can
        // differ from what click acts on.
        return advertisement != null && advertisement.clickThroughUrl != null;
    }

    public String click() {
        if (currentAdvertisement != null) {
            client.track(currentAdvertisement.clickThroughTracking);
            usageTracker.trackVideoPlayerAdClicked(getAdTrackerProperties(currentAdvertisement));
            // Returns null when no ad is current, after sending no tracking at all.
            return currentAdvertisement.clickThroughUrl;
        }

        return null;
    }

    public void setAdvertisements(List<Advertisement> advertisements) {
        // A null list keeps the previous ads.
        if (advertisements == null) {
            return;
        }
        this.advertisements = advertisements;
        for (Advertisement advertisement : advertisements) {
            String assetId = "Ad " + advertisement.startTime;
        }
    }

    public void trackProgress(Duration playbackPosition, Advertisement advertisement) {
        // Example: duration 20s and position 11s give 0.55; with lastProgress 0.3 only the
        // midpoint fires, while a jump from 0 to 0.8 fires all three quartiles in one call.
        double progressPercent = (double) playbackPosition.getMillis() / (double) advertisement.duration.getMillis();
        if (progressPercent >= 0.25 && lastProgress < 0.25) {
            client.track(advertisement.trackingUrls.get(TRACKING_EVENTS_TYPE.firstQuartile));
        }
        if (progressPercent >= 0.50 && lastProgress < 0.50) {
            client.track(advertisement.trackingUrls.get(TRACKING_EVENTS_TYPE.midpoint));
        }
        if (progressPercent >= 0.75 && lastProgress < 0.75) {
            client.track(advertisement.trackingUrls.get(TRACKING_EVENTS_TYPE.thirdQuartile));
        }

        // Stored even when moving backwards, so seeking back below a quartile and playing past it
        // again fires that quartile again.
        lastProgress = progressPercent;
    }

    public void updatePlayerPosition(Duration playbackPosition) {
        Advertisement advertisement = findAdvertisement(playbackPosition);

        // End fires when leaving an ad, for a gap or another ad, and only if it has not ended
        // before; hasTracked is set first so repeat passes never end it twice.
        if (currentAdvertisement != null && currentAdvertisement != advertisement && !currentAdvertisement.hasTracked) {
            currentAdvertisement.hasTracked = true;
            trackAdvertisementEnd(currentAdvertisement);
            lastProgress = 0;
        }

        if (advertisement != null) {
            // After an ad has ended, hasTracked blocks a new start event on re-entry, but its
            // quartiles are still checked below.
            if (advertisement != currentAdvertisement && !advertisement.hasTracked) {
                trackAdvertisementStart(advertisement);
            }

            // Converts the absolute position into the offset from the ad's start, which
            // trackProgress divides by the ad duration.
            Duration progress = playbackPosition.minus(advertisement.startTime);
            trackProgress(progress, advertisement);
        }

        // Stored even when null, so the next update sees that no ad is current.
        currentAdvertisement = advertisement;
    }
}
