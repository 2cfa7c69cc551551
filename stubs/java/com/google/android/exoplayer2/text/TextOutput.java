// A stand-in for ExoPlayer 2's TextOutput, not the real library: only the members the app calls.
package com.google.android.exoplayer2.text;

import java.util.List;

public interface TextOutput {
    void onCues(List<Cue> cues);
}
