// A stand-in for ExoPlayer 2's RenderersFactory, not the real library: only the members the app calls.
package com.google.android.exoplayer2;

import android.os.Handler;

import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.metadata.MetadataRenderer;
import com.google.android.exoplayer2.text.TextOutput;
import com.google.android.exoplayer2.video.VideoRendererEventListener;

public interface RenderersFactory {
    Renderer[] createRenderers(Handler eventHandler, VideoRendererEventListener videoRendererEventListener,
                               AudioRendererEventListener audioRendererEventListener, TextOutput textRendererOutput,
                               MetadataRenderer.Output metadataRendererOutput, DrmSessionManager drmSessionManager);
}
