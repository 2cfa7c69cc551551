// A stand-in for ExoPlayer 2's SubtitleView, not the real library: only the members the app calls.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.exoplayer2.text.CaptionStyleCompat;
import com.google.android.exoplayer2.text.Cue;

import java.util.List;

/** Keeps the cues and style it is given; it draws nothing. */
public final class SubtitleView extends View {
    private List<Cue> cues;
    private CaptionStyleCompat style;

    public SubtitleView(Context context) {
        this(context, null);
    }

    public SubtitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCues(List<Cue> cues) {
        this.cues = cues;
        invalidate();
    }

    public List<Cue> getCues() {
        return cues;
    }

    public void setStyle(CaptionStyleCompat style) {
        this.style = style;
        invalidate();
    }
}
