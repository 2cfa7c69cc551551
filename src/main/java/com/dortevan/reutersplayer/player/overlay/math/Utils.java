package com.dortevan.reutersplayer.player.overlay.math;

/**
 * Small helpers for the overlay animations.
 */
public final class Utils {

    private Utils() {
    }

    /**
     * The value at t between from (t = 0) and to (t = 1).
     */
    public static float interpolate(float from, float to, float t) {
        return from + (to - from) * t;
    }
}
