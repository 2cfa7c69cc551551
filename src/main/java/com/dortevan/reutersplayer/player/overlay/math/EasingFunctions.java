package com.dortevan.reutersplayer.player.overlay.math;

import android.animation.TimeInterpolator;

/**
 * Easing curves for the overlay animations: a strong (quartic) ease in and ease out.
 */
public final class EasingFunctions {

    public static final TimeInterpolator EASE_IN_STRONG = x -> x * x * x * x;

    public static final TimeInterpolator EASE_OUT_STRONG = x -> {
        float inverse = 1 - x;
        return 1 - inverse * inverse * inverse * inverse;
    };

    private EasingFunctions() {
    }
}
