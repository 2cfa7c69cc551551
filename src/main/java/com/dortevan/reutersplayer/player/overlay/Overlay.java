package com.dortevan.reutersplayer.player.overlay;

import android.graphics.Canvas;

import org.joda.time.Duration;

/**
 * A graphic drawn over the video, animated over its duration.
 */
public interface Overlay {

    Duration getDuration();

    /**
     * Draws the frame at the time since the overlay started.
     */
    void render(Canvas canvas, Duration when);
}
