// A stand-in for Nexage sourcekit VAST's VASTModel, not the real library: what VASTProcessor read
// from a VAST document (impressions, tracking events, video clicks, media files).
package org.nexage.sourcekit.vast.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VASTModel {
    private final List<String> impressions = new ArrayList<>();
    private final HashMap<TRACKING_EVENTS_TYPE, List<String>> trackingUrls = new HashMap<>();
    private final List<MediaFile> mediaFiles = new ArrayList<>();
    private VideoClicks videoClicks;
    private String pickedMediaFileURL;

    public List<String> getImpressions() {
        return impressions;
    }

    public HashMap<TRACKING_EVENTS_TYPE, List<String>> getTrackingUrls() {
        return trackingUrls;
    }

    public VideoClicks getVideoClicks() {
        return videoClicks;
    }

    public void setVideoClicks(VideoClicks videoClicks) {
        this.videoClicks = videoClicks;
    }

    public List<MediaFile> getMediaFiles() {
        return mediaFiles;
    }

    public String getPickedMediaFileURL() {
        return pickedMediaFileURL;
    }

    public void setPickedMediaFileURL(String pickedMediaFileURL) {
        this.pickedMediaFileURL = pickedMediaFileURL;
    }
}
