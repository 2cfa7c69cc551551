// A stand-in for ExoPlayer 2's DefaultTrackSelector, not the real library: only the members the app calls.
package com.google.android.exoplayer2.trackselection;

import android.util.SparseBooleanArray;

/** Keeps which renderers are disabled; selects nothing, as the stand-in player decodes nothing. */
public class DefaultTrackSelector extends TrackSelector {
    private final TrackSelection.Factory trackSelectionFactory;
    private final SparseBooleanArray rendererDisabledFlags = new SparseBooleanArray();

    public DefaultTrackSelector() {
        this(null);
    }

    public DefaultTrackSelector(TrackSelection.Factory trackSelectionFactory) {
        this.trackSelectionFactory = trackSelectionFactory;
    }

    public final void setRendererDisabled(int rendererIndex, boolean disabled) {
        rendererDisabledFlags.put(rendererIndex, disabled);
    }

    public final boolean getRendererDisabled(int rendererIndex) {
        return rendererDisabledFlags.get(rendererIndex);
    }
}
