// A stand-in for ExoPlayer 2's AudioCapabilitiesReceiver, not the real library: only the members the app calls.
package com.google.android.exoplayer2.audio;

public final class AudioCapabilitiesReceiver {

    public interface Listener {
        void onAudioCapabilitiesChanged(AudioCapabilities audioCapabilities);
    }
}
