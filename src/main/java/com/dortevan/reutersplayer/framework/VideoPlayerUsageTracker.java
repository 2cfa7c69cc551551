/*
 * Callback contract with one method per analytics event. UsageTracker calls the method matching
 * each track call, always with non-null properties, on whatever thread reported the event.
 */
package com.dortevan.reutersplayer.framework;

import com.dortevan.reutersplayer.model.VideoUsageTrackerProperties;

/**
 * Receives the player's analytics events from UsageTracker.
 */
public interface VideoPlayerUsageTracker {

    void onVideoPlayerAdClicked(VideoUsageTrackerProperties properties);

    void onVideoPlayerAdFinished(VideoUsageTrackerProperties properties);

    void onVideoPlayerAdStarted(VideoUsageTrackerProperties properties);

    void onVideoPlayerProgramFinished(VideoUsageTrackerProperties properties);

    void onVideoPlayerSessionFinished(VideoUsageTrackerProperties properties);

    void onVideoPlayerSessionStarted(VideoUsageTrackerProperties properties);

    void onVideoPlayerStoryFinished(VideoUsageTrackerProperties properties);

    void onVideoPlayerStoryQuartile(VideoUsageTrackerProperties properties);

    void onVideoPlayerStorySeeked(VideoUsageTrackerProperties properties);

    void onVideoPlayerStorySkipped(VideoUsageTrackerProperties properties);

    void onVideoPlayerStoryStarted(VideoUsageTrackerProperties properties);

    /**
     * Receives the events that UsageTracker's trackVideoPlayerStoryShared sends.
     */
    void onVideoPlayerStoryShare(VideoUsageTrackerProperties properties);

    /**
     * Receives the events from UsageTracker's trackUiInteraction, the one event here that is not
     * named after the video player.
     */
    void onUiInteraction(VideoUsageTrackerProperties properties);
}
