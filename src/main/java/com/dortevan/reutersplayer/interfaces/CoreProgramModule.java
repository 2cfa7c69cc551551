/*
 * Contract for the programme module. Callers set region and length through the inherited settings,
 * register listeners, then call fetchProgram or fetchTeaserStories. Results come back through
 * OnReutersNowListener or OnTeaserUpdateListener.
 */
package com.dortevan.reutersplayer.interfaces;

import com.dortevan.reutersplayer.data.DurationSettings;
import com.dortevan.reutersplayer.data.RegionSettings;
import com.dortevan.reutersplayer.data.ReutersNowListItem;
import com.dortevan.reutersplayer.player.ReutersNowVideo;

import java.util.List;

/**
 * Fetches the programme of a region and length, and the teasers of a region, and hands them to
 * the listeners.
 */
public interface CoreProgramModule extends RegionSettings, DurationSettings {

    void setOnReutersNowListener(OnReutersNowListener onReutersNowListener);

    void setTeaserUpdateListener(OnTeaserUpdateListener onTeaserUpdateListener);

    void fetchTeaserStories(String region);

    void fetchProgram(String region, int duration, boolean isFromNewsNow, String guid);

    /**
     * The overloads without a duration leave the length to the implementation.
     */
    void fetchProgram(String region, boolean isFromNewsNow, String guid);

    void fetchProgram(String region, boolean isFromNewsNow);

    void initOnReutersNowListener(OnReutersNowListener onReutersNowListener);

    /**
     * Programme results: the video and the story list, or notice that the feed changed, failed or
     * stayed the same.
     */
    interface OnReutersNowListener {
        void onVideoReady(ReutersNowVideo video);

        void onNewsListReady(List<ReutersNowListItem> newsList);

        void onFeedInvalidated();

        void onError(Throwable error);

        void onFeedNoChange();
    }

    interface OnTeaserUpdateListener {
        void onTeasersReady(List<ReutersNowListItem> teasers);

        void onError(Throwable error);
    }
}
