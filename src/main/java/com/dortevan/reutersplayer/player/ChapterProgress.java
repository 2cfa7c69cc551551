package com.dortevan.reutersplayer.player;

import com.dortevan.reutersplayer.data.Chapter;

import org.joda.time.Duration;

/**
 * How much of one chapter has been watched: the played stretches between successive positions
 * (a jump of more than MAX_STEP, a seek, is not counted) and the furthest position reached.
 */
public class ChapterProgress {
    private static final Duration MAX_STEP = Duration.millis(1500);

    private Chapter chapter;
    private Duration lastPosition;
    private Duration maxPosition = Duration.ZERO;
    private Duration watchedDuration = Duration.ZERO;

    public Chapter getChapter() {
        return chapter;
    }

    public void setChapter(Chapter chapter) {
        this.chapter = chapter;
    }

    public void setPosition(Duration position) {
        if (position == null) {
            return;
        }
        if (lastPosition != null) {
            Duration step = position.minus(lastPosition);
            if (step.isLongerThan(Duration.ZERO) && !step.isLongerThan(MAX_STEP)) {
                watchedDuration = watchedDuration.plus(step);
            }
        }
        if (position.isLongerThan(maxPosition)) {
            maxPosition = position;
        }
        lastPosition = position;
    }

    public Duration getWatchedDuration() {
        return watchedDuration;
    }

    public Duration getMaxPosition() {
        return maxPosition;
    }
}
