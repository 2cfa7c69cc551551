package com.dortevan.reutersplayer.framework;

import android.graphics.Color;

import org.joda.time.Duration;

/**
 * Values shared by the player's views.
 */
public final class Constants {

    public static final int REUTERS_ORANGE_COLOR = Color.rgb(0xFF, 0x80, 0x00);

    /**
     * How long the media controls take to fade in or out.
     */
    public static final Duration MEDIA_CONTROLLER_FADE_DURATION = Duration.millis(300);

    /**
     * How long the media controls stay up while playing before they fade out.
     */
    public static final Duration MEDIA_CONTROLLER_TIMEOUT = Duration.standardSeconds(3);

    private Constants() {
    }
}
