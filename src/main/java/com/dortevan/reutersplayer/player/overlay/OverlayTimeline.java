/*
 * Keeps a programme's overlays as entries with a start and an end time, and finds the one to draw
 * at a playback position. The add methods wrap the titles in a teaser, story or interview overlay
 * and store it with its window. getOverlay picks the entry covering the position, and the entry's
 * render shifts the position so the overlay sees the time since its own start. Adding and lookup
 * share the timeline's lock.
 */
package com.dortevan.reutersplayer.player.overlay;

import android.graphics.Canvas;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.Duration;

/**
 * The overlays of a programme, each placed at its start time.
 */
public class OverlayTimeline {

    private final List<OverlayEntry> entries = new ArrayList<>();

    public void addTeaser(Duration startTime, Duration duration, String title, String section) {
        add(startTime, duration, new TeaserOverlay(section, title, duration));
    }

    public void addStory(Duration startTime, Duration duration, String title) {
        add(startTime, duration, new StoryOverlay(title));
    }

    public void addInterview(Duration startTime, Duration duration, String title, String description) {
        add(startTime, duration, new InterviewOverlay(title, description));
    }

    /**
     * A zero duration takes the overlay's own.
     */
    private synchronized void add(Duration startTime, Duration duration, Overlay overlay) {
        // A null or negative duration also falls back to the overlay's own; e.g. start 10 s,
        // duration 0 and an overlay lasting 4 s give the window 10 s to 14 s.
        Duration length = duration == null || duration.getMillis() <= 0 ? overlay.getDuration() : duration;
        entries.add(new OverlayEntry(startTime, startTime.plus(length), overlay));
    }

    /**
     * The overlay showing at the position (the last added one when several do), or null.
     */
    public synchronized OverlayEntry getOverlay(Duration position) {
        for (int i = entries.size() - 1; i >= 0; i--) {
            OverlayEntry entry = entries.get(i);
            // The window includes its start and excludes its end: with the window above, 10 s
            // matches but 14 s does not.
            if (!position.isShorterThan(entry.start) && position.isShorterThan(entry.end)) {
                return entry;
            }
        }
        return null;
    }

    public static class OverlayEntry {
        private final Duration start;
        private final Duration end;
        private final Overlay overlay;

        OverlayEntry(Duration start, Duration end, Overlay overlay) {
            this.start = start;
            this.end = end;
            this.overlay = overlay;
        }

        public Overlay getOverlay() {
            return overlay;
        }

        public Duration getStart() {
            return start;
        }

        /**
         * Draws the overlay's frame for the programme position.
         */
        public void render(Canvas canvas, Duration position) {
            overlay.render(canvas, position.minus(start));
        }
    }
}
