package com.dortevan.reutersplayer.player.overlay;

import org.joda.time.Duration;

/**
 * A value that changes over a stretch of time.
 */
public interface Animation {

    Duration getDuration();

    float getValue(Duration when);
}
