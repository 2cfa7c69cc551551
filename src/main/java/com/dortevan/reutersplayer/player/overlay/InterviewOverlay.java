/*
 * Draws an interview caption lasting 6.5 seconds. A white band rises from the bottom edge to 80%
 * of the height, holds, then drops back, carrying an orange bar, an upper-cased title and a
 * description. render clears the canvas, draws the band at its animated top, clips to the band so
 * the bar and text appear and vanish with it, then restores the clip.
 */
package com.dortevan.reutersplayer.player.overlay;

import android.graphics.Canvas;
import android.graphics.PorterDuff;

import com.dortevan.reutersplayer.player.overlay.math.EasingFunctions;
import com.dortevan.reutersplayer.player.overlay.math.Paints;
import com.dortevan.reutersplayer.player.overlay.math.Utils;

import org.joda.time.Duration;

public class InterviewOverlay implements Overlay {

    private static final Duration DURATION = Duration.parse("PT6.5S");
    private static final float OVERLAY_BOTTOM = 1;
    private static final float OVERLAY_TOP = 0.80f;
    /**
     * Band top as a fraction of height: 1000 ms easing from 1 to 0.80, a 4500 ms hold, then 1000
     * ms easing back. The pieces sum to 6500 ms, matching DURATION, so at 3000 ms the top sits at
     * 0.80.
     */
    private static final Animation ANIMATION = new AnimationList(
                new AnimationImpl(Duration.millis(1000), 
                        x -> Utils.interpolate(OVERLAY_BOTTOM, OVERLAY_TOP, 
                            EasingFunctions.EASE_OUT_STRONG.getInterpolation(x))),
                new AnimationImpl(Duration.millis(4500), x -> OVERLAY_TOP),
                new AnimationImpl(Duration.millis(1000), 
                            x -> Utils.interpolate(OVERLAY_TOP, OVERLAY_BOTTOM, 
                                    EasingFunctions.EASE_IN_STRONG.getInterpolation(x)))
        );
    private final String title;
    private final String description;

    public InterviewOverlay(String title, String description) {
        this.title = title.toUpperCase();
        this.description = description.toUpperCase();
    }

    public Duration getDuration() {
        return DURATION;
    }

    float getWhiteTop(Duration when) {
        return ANIMATION.getValue(when);
    }

    public void render(Canvas canvas, Duration when) {
        int width = canvas.getWidth(), height = canvas.getHeight();
        canvas.drawColor(0, PorterDuff.Mode.CLEAR);
        canvas.drawRect(0, getWhiteTop(when) * height,
                width, height, Paints.whitePaint);

        // The saved count lets restoreToCount drop this clip, leaving the canvas unclipped for
        // whoever draws next.
        int saved = canvas.save();
        canvas.clipRect(0, getWhiteTop(when) * height, width, height);

        canvas.drawRect(width * 0.07f, height * 0.83f,
                width * 0.075f, height * 0.97f, Paints.orangePaint);

        // Text size scales with canvas width, giving 25 px on a 1024 px canvas. The paints are
        // shared static objects, so their size is reset on every frame. Subtracting the negative
        // ascent puts the description's top at 0.91 of the height.
        Paints.interviewNamePaint.setTextSize(width * 25 / 1024.0f);
        Paints.interviewDescriptionPaint.setTextSize(width * 25 / 1024.0f);
        canvas.drawText(title, width * 0.1f, height * 0.89f, Paints.interviewNamePaint);
        canvas.drawText(description, width * 0.1f, height * 0.91f
                - Paints.interviewDescriptionPaint.ascent(), Paints.interviewDescriptionPaint);

        canvas.restoreToCount(saved);
    }

}
