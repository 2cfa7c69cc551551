// A stand-in for ExoPlayer 2's CaptionStyleCompat, not the real library: only the members the app calls.
package com.google.android.exoplayer2.text;

import android.graphics.Typeface;

/**
 * Only EDGE_TYPE_NONE exists here; ExoPlayer's class also defines the outline, drop-shadow, raised
 * and depressed edge types.
 */
public final class CaptionStyleCompat {
    public static final int EDGE_TYPE_NONE = 0;

    public final int foregroundColor;
    public final int backgroundColor;
    public final int windowColor;
    public final int edgeType;
    public final int edgeColor;
    public final Typeface typeface;

    public CaptionStyleCompat(int foregroundColor, int backgroundColor, int windowColor, int edgeType, int edgeColor,
                              Typeface typeface) {
        this.foregroundColor = foregroundColor;
        this.backgroundColor = backgroundColor;
        this.windowColor = windowColor;
        this.edgeType = edgeType;
        this.edgeColor = edgeColor;
        this.typeface = typeface;
    }
}
