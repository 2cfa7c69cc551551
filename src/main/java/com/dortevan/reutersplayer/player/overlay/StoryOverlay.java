/*
 * Draws an animated headline strip near the bottom, lasting as long as ORANGE_BOTTOM (4400 ms). An
 * orange block sweeps in from the left and drops down. A white band below 0.81 of the height
 * opens, holds and closes while the upper-cased text rises through it. Late in the run the orange
 * block's left edge sweeps right. render clears the canvas, evaluates every animation at the same
 * time, draws orange then white, clips to the white band, and shrinks the text until it fits
 * before drawing.
 */
package com.dortevan.reutersplayer.player.overlay;

import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;

import com.dortevan.reutersplayer.player.overlay.math.EasingFunctions;
import com.dortevan.reutersplayer.player.overlay.math.Paints;
import com.dortevan.reutersplayer.player.overlay.math.Utils;

import org.joda.time.Duration;

public class StoryOverlay implements Overlay {

    private static final float TEXT_POS1 = 0.81f, TEXT_POS2 = 0.90f, TEXT_POS3 = 0.99f;
    private static final float WHITE_TOP = TEXT_POS1;
    private static final float ORANGE_TOP = 0.80f;

    /**
     * Text baseline centre as a fraction of height. It waits hidden at 0.99 for 1200 ms, eases to
     * 0.90 and holds, then eases to 0.81, the band's top, so it leaves through the clip as the
     * band closes.
     */
    private static final Animation TEXT_Y = new AnimationList(
                new AnimationImpl(Duration.millis(1200), x -> TEXT_POS3),
                new AnimationImpl(Duration.millis(700),
                        x -> Utils.interpolate(TEXT_POS3, TEXT_POS2,
                                EasingFunctions.EASE_OUT_STRONG.getInterpolation(x))),
                new AnimationImpl(Duration.millis(1300), x -> TEXT_POS2),
                new AnimationImpl(Duration.millis(700), x -> Utils.interpolate(TEXT_POS2, TEXT_POS1,
                        EasingFunctions.EASE_IN_STRONG.getInterpolation(x)))
        );

    /**
     * Bottom of the white band. It starts and ends equal to WHITE_TOP, so the band and everything
     * clipped to it has zero height before 1100 ms and after 3800 ms.
     */
    private static final Animation WHITE_BOTTOM = new AnimationList(
            new AnimationImpl(Duration.millis(1100), x -> WHITE_TOP),
            new AnimationImpl(Duration.millis(600),
                    x -> Utils.interpolate(WHITE_TOP, 1,
                            EasingFunctions.EASE_OUT_STRONG.getInterpolation(x))),
            new AnimationImpl(Duration.millis(1500), x -> 1),
            new AnimationImpl(Duration.millis(600),
                    x -> Utils.interpolate(1, WHITE_TOP,
                            EasingFunctions.EASE_IN_STRONG.getInterpolation(x)))
    );
    private static final Animation ORANGE_BOTTOM = new AnimationList(
            new AnimationImpl(Duration.millis(500), x -> WHITE_TOP),
            new AnimationImpl(Duration.millis(600),
                    x -> Utils.interpolate(WHITE_TOP, 1,
                            EasingFunctions.EASE_IN_STRONG.getInterpolation(x))),
            new AnimationImpl(Duration.millis(2700), x -> 1),
            new AnimationImpl(Duration.millis(600),
                    x -> Utils.interpolate(1, WHITE_TOP,
                            EasingFunctions.EASE_OUT_STRONG.getInterpolation(x)))
    );
    /**
     * Orange edges as fractions of width. The right edge sweeps across in the first 500 ms and
     * then holds its last value, 1. The left edge stays at 0 until 4300 ms, then follows.
     */
    private static final Animation ORANGE_RIGHT = new AnimationList(
            new AnimationImpl(Duration.millis(500),
                    x -> Utils.interpolate(0, 1, EasingFunctions.EASE_OUT_STRONG.getInterpolation(x)))
    );
    private static final Animation ORANGE_LEFT = new AnimationList(
            new AnimationImpl(Duration.millis(4300), x -> 0),
            new AnimationImpl(Duration.millis(500),
                    x -> Utils.interpolate(0, 1, EasingFunctions.EASE_IN_STRONG.getInterpolation(x)))
    );

    private final String text;
    private final Rect textArea = new Rect();
    /**
     * Font size in units of a 1024 px wide canvas. It persists across frames, so once shrunk to
     * fit it is never grown back.
     */
    private float textSize = 32.0f;

    public StoryOverlay(String text) {
        this.text = text.toUpperCase();
    }

    @Override
    public Duration getDuration() {
        return ORANGE_BOTTOM.getDuration();
    }

    @Override
    public void render(Canvas canvas, Duration when) {
        canvas.drawColor(0, PorterDuff.Mode.CLEAR);
        int w = canvas.getWidth(), h = canvas.getHeight();
        float lo = ORANGE_LEFT.getValue(when) * w, ro = ORANGE_RIGHT.getValue(when)* w,
            bo = ORANGE_BOTTOM.getValue(when) * h, to = ORANGE_TOP * h;
        canvas.drawRect(lo, to, ro, bo, Paints.orangePaint);

        RectF rect = new RectF(0, WHITE_TOP * h, w, WHITE_BOTTOM.getValue(when) * h);
        canvas.drawRect(rect, Paints.whitePaint);

        canvas.clipRect(rect);
        Paints.storyTitleTextPaint.setTextSize(textSize * w / 1024.0f);
        Paints.storyTitleTextPaint.getTextBounds(text, 0, text.length(), textArea);
        // Drops the size one unit per step until the text spans at most 95% of the width. It stops
        // at 10 even if the text still overflows.
        while (textArea.width() > 0.95 * canvas.getWidth() && textSize > 10) {
            textSize--;
            Paints.storyTitleTextPaint.setTextSize(textSize * w / 1024.0f);
            Paints.storyTitleTextPaint.getTextBounds(text, 0, text.length(), textArea);
        }
        // Adding half the text-bounds height lowers the baseline so the text sits roughly centred
        // on the TEXT_Y position.
        canvas.drawText(text, w / 2, TEXT_Y.getValue(when) * h + textArea.height() / 2.0f,
                Paints.storyTitleTextPaint);
    }

}
