/*
 * Fans analytics events out to every registered VideoPlayerUsageTracker. A lazily created
 * singleton holds a copy-on-write list of listeners, so listeners can be added or removed while an
 * event is being delivered. Each public track method passes its properties and the matching
 * listener callback to one dispatch routine. That routine drops null properties and calls the
 * listeners in the order they were registered.
 */
package com.dortevan.reutersplayer.framework;

import com.dortevan.reutersplayer.model.VideoUsageTrackerProperties;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The player's one analytics hub: every part of the player reports its events here, and each
 * registered VideoPlayerUsageTracker receives them. Events without properties are dropped.
 */
public class UsageTracker {

    /**
     * Created on the first initialize call and kept for every later one.
     */
    private static UsageTracker instance;

    /**
     * Copy-on-write: dispatch loops over a snapshot, so a listener that removes itself during a
     * callback does not throw ConcurrentModificationException and still lets the others in that
     * snapshot be called.
     */
    private final List<VideoPlayerUsageTracker> listeners = new CopyOnWriteArrayList<>();

    private UsageTracker() {
    }

    /**
     * Synchronized so that two threads racing on the first call still share one instance. Despite
     * its name, every later call just returns the existing tracker.
     */
    public static synchronized UsageTracker initialize() {
        if (instance == null) {
            instance = new UsageTracker();
        }
        return instance;
    }

    /**
     * Ignores null and any listener already present by equals, so registering twice does not
     * deliver each event twice.
     */
    public void setVideoPlayerUsageTrackerListners(VideoPlayerUsageTracker listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Removing a listener that is not registered, or null, leaves the list unchanged.
     */
    public void removeVideoPlayerUsageTrackerListners(VideoPlayerUsageTracker listener) {
        listeners.remove(listener);
    }

    /**
     * Lets each track method name its callback as a method reference, such as
     * VideoPlayerUsageTracker::onVideoPlayerAdStarted.
     */
    private interface Event {
        void send(VideoPlayerUsageTracker listener, VideoUsageTrackerProperties properties);
    }

    /**
     * Null properties stop the event before any listener sees it. With no listeners registered the
     * call does nothing.
     */
    private void dispatch(VideoUsageTrackerProperties properties, Event event) {
        if (properties == null) {
            return;
        }
        // Listeners run one after another on the caller's thread, so a slow listener delays the
        // ones after it.
        for (VideoPlayerUsageTracker listener : listeners) {
            event.send(listener, properties);
        }
    }

    public void trackVideoPlayerAdStarted(VideoUsageTrackerProperties properties) {
        dispatch(properties, VideoPlayerUsageTracker::onVideoPlayerAdStarted);
    }

    public void trackVideoPlayerAdFinished(VideoUsageTrackerProperties properties) {
        dispatch(properties, VideoPlayerUsageTracker::onVideoPlayerAdFinished);
    }

    public void trackVideoPlayerAdClicked(VideoUsageTrackerProperties properties) {
        dispatch(properties, VideoPlayerUsageTracker::onVideoPlayerAdClicked);
    }

    public void trackVideoPlayerStoryQuartile(VideoUsageTrackerProperties properties) {
        dispatch(properties, VideoPlayerUsageTracker::onVideoPlayerStoryQuartile);
    }

    public void trackVideoPlayerStoryFinished(VideoUsageTrackerProperties properties) {
        dispatch(properties, VideoPlayerUsageTracker::onVideoPlayerStoryFinished);
    }

    public void trackVideoPlayerStorySkipped(VideoUsageTrackerProperties properties) {
        dispatch(properties, VideoPlayerUsageTracker::onVideoPlayerStorySkipped);
    }

    public void trackVideoPlayerStorySeeked(VideoUsageTrackerProperties properties) {
        dispatch(properties, VideoPlayerUsageTracker::onVideoPlayerStorySeeked);
    }

    public void trackVideoPlayerStoryStarted(VideoUsageTrackerProperties properties) {
        dispatch(properties, VideoPlayerUsageTracker::onVideoPlayerStoryStarted);
    }

    /**
     * The callback name differs here: shared events go to onVideoPlayerStoryShare.
     */
    public void trackVideoPlayerStoryShared(VideoUsageTrackerProperties properties) {
        dispatch(properties, VideoPlayerUsageTracker::onVideoPlayerStoryShare);
    }

    public void trackVideoPlayerSessionStarted(VideoUsageTrackerProperties properties) {
        dispatch(properties, VideoPlayerUsageTracker::onVideoPlayerSessionStarted);
    }

    public void trackVideoPlayerSessionFinished(VideoUsageTrackerProperties properties) {
        dispatch(properties, VideoPlayerUsageTracker::onVideoPlayerSessionFinished);
    }

    public void trackVideoPlayerProgramFinished(VideoUsageTrackerProperties properties) {
        dispatch(properties, VideoPlayerUsageTracker::onVideoPlayerProgramFinished);
    }

    public void trackUiInteraction(VideoUsageTrackerProperties properties) {
        dispatch(properties, VideoPlayerUsageTracker::onUiInteraction);
    }
}
