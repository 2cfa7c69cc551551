// A stand-in for ExoPlayer 2's SimpleExoPlayer, not the real library: only the members the app calls.
// It decodes and renders nothing. It learns the media's duration from the MediaSource, reports
// the player states (IDLE, BUFFERING, READY, ENDED) to its listeners, and advances the playback
// position with the clock (SystemClock.elapsedRealtime) while it is READY and set to play.
package com.google.android.exoplayer2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;

import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.text.TextOutput;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.video.VideoListener;

import java.io.IOException;
import java.util.concurrent.CopyOnWriteArraySet;

public class SimpleExoPlayer implements ExoPlayer {

    private final Renderer[] renderers;
    private final Handler eventHandler;
    private final CopyOnWriteArraySet<Player.EventListener> listeners = new CopyOnWriteArraySet<>();
    private final CopyOnWriteArraySet<VideoListener> videoListeners = new CopyOnWriteArraySet<>();
    private final CopyOnWriteArraySet<TextOutput> textOutputs = new CopyOnWriteArraySet<>();
    private final Runnable endCheck = this::updatePosition;

    private MediaSource mediaSource;
    private Surface surface;
    private VideoListener videoListener;
    private TextOutput textOutput;
    private int playbackState = STATE_IDLE;
    private boolean playWhenReady;
    private long durationMs = C.TIME_UNSET;
    private long positionMs;
    private long positionClockMs;

    protected SimpleExoPlayer(Context context, RenderersFactory renderersFactory, TrackSelector trackSelector,
                              LoadControl loadControl, BandwidthMeter bandwidthMeter,
                              DrmSessionManager drmSessionManager, Looper looper) {
        eventHandler = new Handler(looper);
        // Passes null for every renderer event listener, unlike the real player, which connects
        // its own; the renderers made here decode and report nothing.
        renderers = renderersFactory.createRenderers(eventHandler, null, null, null, null, drmSessionManager);
    }

    // Player

    @Override
    public void addListener(Player.EventListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(Player.EventListener listener) {
        listeners.remove(listener);
    }

    @Override
    public int getPlaybackState() {
        return playbackState;
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        updatePosition();
        if (this.playWhenReady != playWhenReady) {
            this.playWhenReady = playWhenReady;
            notifyState();
            scheduleEndCheck();
        }
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    /**
     * True while READY and set to play.
     */
    public boolean isPlaying() {
        return playbackState == STATE_READY && playWhenReady;
    }

    @Override
    public void seekTo(long positionMs) {
        long target = Math.max(0, positionMs);
        if (durationMs != C.TIME_UNSET) {
            target = Math.min(target, durationMs);
        }
        this.positionMs = target;
        positionClockMs = SystemClock.elapsedRealtime();
        if (playbackState == STATE_ENDED && (durationMs == C.TIME_UNSET || target < durationMs)) {
            playbackState = STATE_READY;
            notifyState();
        }
        for (Player.EventListener listener : listeners) {
            listener.onPositionDiscontinuity(1);
            listener.onSeekProcessed();
        }
        scheduleEndCheck();
    }

    @Override
    public long getDuration() {
        return durationMs;
    }

    @Override
    public long getCurrentPosition() {
        updatePosition();
        return positionMs;
    }

    @Override
    public int getBufferedPercentage() {
        // Gives 100 once ready with a known duration and 0 otherwise, rather than the share
        // actually buffered, as the real player reports.
        if (playbackState == STATE_READY || playbackState == STATE_ENDED) {
            return durationMs == C.TIME_UNSET ? 0 : 100;
        }
        return 0;
    }

    @Override
    public void release() {
        if (mediaSource != null) {
            mediaSource.releaseSource();
            mediaSource = null;
        }
        eventHandler.removeCallbacks(endCheck);
        playbackState = STATE_IDLE;
        surface = null;
    }

    // ExoPlayer

    @Override
    public void prepare(MediaSource mediaSource) {
        prepare(mediaSource, true, true);
    }

    @Override
    public void prepare(MediaSource mediaSource, boolean resetPosition, boolean resetState) {
        if (this.mediaSource != null) {
            this.mediaSource.releaseSource();
        }
        this.mediaSource = mediaSource;
        if (resetPosition) {
            positionMs = 0;
        }
        if (resetState) {
            durationMs = C.TIME_UNSET;
        }
        positionClockMs = SystemClock.elapsedRealtime();
        playbackState = STATE_BUFFERING;
        notifyState();
        for (Player.EventListener listener : listeners) {
            listener.onLoadingChanged(true);
        }
        mediaSource.prepareSource(new MediaSource.SourceInfoRefreshListener() {
            @Override
            public void onSourceInfoRefreshed(MediaSource source, Timeline timeline, Object manifest) {
                eventHandler.post(() -> {
                    if (SimpleExoPlayer.this.mediaSource != source) {
                        return;
                    }
                    durationMs = timeline.getDurationMs();
                    positionClockMs = SystemClock.elapsedRealtime();
                    playbackState = STATE_READY;
                    for (Player.EventListener listener : listeners) {
                        listener.onLoadingChanged(false);
                        listener.onTimelineChanged(timeline, manifest, 0);
                        // Reports empty track groups and selections, where the real player reports
                        // the tracks the source holds.
                        listener.onTracksChanged(TrackGroupArray.EMPTY, TrackSelectionArray.EMPTY);
                    }
                    notifyState();
                    scheduleEndCheck();
                });
            }

            @Override
            public void onSourceError(MediaSource source, IOException error) {
                eventHandler.post(() -> {
                    if (SimpleExoPlayer.this.mediaSource != source) {
                        return;
                    }
                    playbackState = STATE_IDLE;
                    ExoPlaybackException exception = new ExoPlaybackException(error);
                    for (Player.EventListener listener : listeners) {
                        listener.onLoadingChanged(false);
                        listener.onPlayerError(exception);
                    }
                    notifyState();
                });
            }
        });
    }

    @Override
    public int getRendererType(int index) {
        return renderers[index].getTrackType();
    }

    // SimpleExoPlayer

    public void setVideoSurface(Surface surface) {
        // Only keeps the surface; no frame is ever drawn to it, unlike the real player, which
        // renders video there.
        this.surface = surface;
    }

    /**
     * Listeners added here are never called by this stub, whereas the real player reports video
     * size and rendered frames to them.
     */
    public void addVideoListener(VideoListener listener) {
        videoListeners.add(listener);
    }

    public void removeVideoListener(VideoListener listener) {
        videoListeners.remove(listener);
    }

    /**
     * Replaces the listener set through this method (null removes it).
     */
    public void setVideoListener(VideoListener listener) {
        if (videoListener != null) {
            videoListeners.remove(videoListener);
        }
        videoListener = listener;
        if (listener != null) {
            videoListeners.add(listener);
        }
    }

    /**
     * Outputs are stored but never receive cues, unlike the real player.
     */
    public void addTextOutput(TextOutput output) {
        textOutputs.add(output);
    }

    public void removeTextOutput(TextOutput output) {
        textOutputs.remove(output);
    }

    /**
     * Replaces the output set through this method (null removes it).
     */
    public void setTextOutput(TextOutput output) {
        if (textOutput != null) {
            textOutputs.remove(textOutput);
        }
        textOutput = output;
        if (output != null) {
            textOutputs.add(output);
        }
    }

    // Playback clock

    private void updatePosition() {
        // Position follows wall-clock time, not rendered media: 1500 ms after READY with play set,
        // it grows by 1500 though nothing plays.
        long now = SystemClock.elapsedRealtime();
        if (playbackState == STATE_READY && playWhenReady) {
            positionMs += now - positionClockMs;
            if (durationMs != C.TIME_UNSET && positionMs >= durationMs) {
                positionMs = durationMs;
                positionClockMs = now;
                playbackState = STATE_ENDED;
                eventHandler.post(this::notifyState);
                return;
            }
        }
        positionClockMs = now;
    }

    private void scheduleEndCheck() {
        eventHandler.removeCallbacks(endCheck);
        if (playbackState == STATE_READY && playWhenReady && durationMs != C.TIME_UNSET) {
            eventHandler.postDelayed(endCheck, Math.max(0, durationMs - positionMs));
        }
    }

    private void notifyState() {
        for (Player.EventListener listener : listeners) {
            listener.onPlayerStateChanged(playWhenReady, playbackState);
        }
    }
}
