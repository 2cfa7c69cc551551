// A stand-in for ExoPlayer 2's DummySurface, not the real library: only the members the app calls.
package com.google.android.exoplayer2.video;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.Surface;

/** A placeholder surface the player can hold while the real one is gone. */
public final class DummySurface extends Surface {
    public final boolean secure;

    private DummySurface(SurfaceTexture surfaceTexture, boolean secure) {
        super(surfaceTexture);
        this.secure = secure;
    }

    public static DummySurface newInstanceV17(Context context, boolean secure) {
        return new DummySurface(new SurfaceTexture(0), secure);
    }
}
