// A stand-in for ExoPlayer 2's DefaultRenderersFactory, not the real library: only the members the app calls.
package com.google.android.exoplayer2;

import android.content.Context;
import android.os.Handler;

import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.metadata.MetadataRenderer;
import com.google.android.exoplayer2.text.TextOutput;
import com.google.android.exoplayer2.video.VideoRendererEventListener;

/** Gives one (silent, drawing nothing) renderer per track type: video, audio, text, metadata. */
public class DefaultRenderersFactory implements RenderersFactory {

    public DefaultRenderersFactory(Context context) {
    }

    @Override
    public Renderer[] createRenderers(Handler eventHandler, VideoRendererEventListener videoRendererEventListener,
                                      AudioRendererEventListener audioRendererEventListener, TextOutput textRendererOutput,
                                      MetadataRenderer.Output metadataRendererOutput, DrmSessionManager drmSessionManager) {
        return new Renderer[] {
                () -> C.TRACK_TYPE_VIDEO,
                () -> C.TRACK_TYPE_AUDIO,
                () -> C.TRACK_TYPE_TEXT,
                () -> C.TRACK_TYPE_METADATA
        };
    }
}
