package com.dortevan.reutersplayer.player.overlay;

import org.joda.time.Duration;

/**
 * An animation given by a function of its progress, 0 at its start to 1 at its end (held outside).
 */
public class AnimationImpl implements Animation {

    private final Duration duration;
    private final Function function;

    public AnimationImpl(Duration duration, Function function) {
        this.duration = duration;
        this.function = function;
    }

    @Override
    public Duration getDuration() {
        return duration;
    }

    @Override
    public float getValue(Duration when) {
        float progress = duration.getMillis() <= 0 ? 1f : (float) when.getMillis() / duration.getMillis();
        return function.apply(Math.max(0f, Math.min(1f, progress)));
    }

    public interface Function {
        float apply(float progress);
    }
}
