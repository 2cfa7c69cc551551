// A stand-in for ExoPlayer 2's Cue, not the real library: only the members the app calls.
package com.google.android.exoplayer2.text;

public class Cue {
    public final CharSequence text;

    public Cue(CharSequence text) {
        this.text = text;
    }
}
