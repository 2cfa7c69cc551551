/*
 * Draws a teaser caption whose length the caller chooses. A white band rises from the bottom to
 * 80% of the height over one second, holds, then drops back during the final second. Upper-cased
 * section and title lines are drawn inside the band and clipped to it.
 */
package com.dortevan.reutersplayer.player.overlay;

import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.RectF;

import com.dortevan.reutersplayer.player.overlay.math.EasingFunctions;
import com.dortevan.reutersplayer.player.overlay.math.Paints;
import com.dortevan.reutersplayer.player.overlay.math.Utils;

import org.joda.time.Duration;

public class TeaserOverlay implements Overlay {

    private final static float LEFT_MARGIN = 0.0471f;

    private final String section, title;
    private final Duration duration;
    private final Animation animation;

    public TeaserOverlay(String section, String title, Duration duration) {
        this.section = section.toUpperCase();
        this.title = title.toUpperCase();
        this.duration = duration;
        
        // The hold lasts duration minus 2 s, so the three pieces add up to duration; for example,
        // 5 s gives 1000, 3000 and 1000 ms. The animation is built per instance because of this.
        animation = new AnimationList(
            new AnimationImpl(Duration.millis(1000), 
                    x -> Utils.interpolate(1, 0.80f, 
                            EasingFunctions.EASE_OUT_STRONG.getInterpolation(x))),
            new AnimationImpl(duration.minus(Duration.standardSeconds(2)), x -> 0.80f),
            new AnimationImpl(Duration.millis(1000), 
                            x -> Utils.interpolate(0.80f, 1, 
                                    EasingFunctions.EASE_IN_STRONG.getInterpolation(x)))
    );
    }

    @Override
    public Duration getDuration() {
        return duration;
    }

    @Override
    public void render(Canvas canvas, Duration when) {
        int w = canvas.getWidth(), h = canvas.getHeight();
        canvas.drawColor(0, PorterDuff.Mode.CLEAR);

        RectF rect = new RectF(0, animation.getValue(when) * h, w, h);
        canvas.drawRect(rect, Paints.whitePaint);
        canvas.clipRect(rect);

        // Text sizes scale with width, giving 20 px and 30 px on a 1024 px canvas. The paints are
        // shared static objects, so their sizes are set again on each frame.
        Paints.teaserSectionTextPaint.setTextSize(20 * w / 1024.0f);
        canvas.drawText(section, LEFT_MARGIN * w, 0.88f * h, Paints.teaserSectionTextPaint);
        Paints.teaserTitleTextPaint.setTextSize(30 * w / 1024.0f);
        canvas.drawText(title, LEFT_MARGIN * w, 0.94f * h, Paints.teaserTitleTextPaint);
    }

}
