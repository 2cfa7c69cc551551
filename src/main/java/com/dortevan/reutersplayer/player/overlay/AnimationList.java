/*
 * Chains animations end to end into one animation whose length is the sum of theirs. Its value at
 * a given time comes from whichever piece that time falls in.
 */
package com.dortevan.reutersplayer.player.overlay;

import java.util.Arrays;
import java.util.List;

import org.joda.time.Duration;

public class AnimationList implements Animation {

    private final Duration duration;
    private final List<Animation> animations;

    public AnimationList(Animation... animations) {
        this.animations = Arrays.asList(animations);
        Duration d = Duration.millis(0);
        for (Animation a : animations)
            d = d.plus(a.getDuration());
        this.duration = d;
    }

    public Duration getDuration() {
        return duration;
    }

    /**
     * Subtracts each piece's duration from when until the time falls inside a piece; for example,
     * with pieces of 1000 and 4500 ms, 1500 ms reads the second piece at 500 ms. Negative times
     * clamp to the first piece's start, and times past the end clamp to the last piece's end. An
     * empty list throws in either case.
     */
    public float getValue(Duration when) {
        if (when.isShorterThan(Duration.millis(0))) {
            return animations.get(0).getValue(Duration.millis(0));
        }
        for (Animation a : animations) {
            if (when.isShorterThan(a.getDuration()))
                return a.getValue(when);
            when = when.minus(a.getDuration());
        }
        Animation a = animations.get(animations.size() - 1);
        return a.getValue(a.getDuration());
    }

}
