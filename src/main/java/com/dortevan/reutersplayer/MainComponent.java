/*
 * Lists the player classes whose annotated fields get injected and exposes the TypefaceProvider
 * for direct lookup; each inject method fills the fields of the instance passed to it.
 */
package com.dortevan.reutersplayer;

import com.dortevan.reutersplayer.databindingUtil.TypefaceProvider;
import com.dortevan.reutersplayer.interfaces.CoreModuleFactory;
import com.dortevan.reutersplayer.player.VideoPlayer;
import com.dortevan.reutersplayer.views.VideoPlayerView;

/**
 * The player's dependency graph (DaggerMainComponent builds it).
 */
public interface MainComponent {

    void inject(VideoPlayer videoPlayer);

    void inject(VideoPlayerView videoPlayerView);

    void inject(CoreModuleFactory coreModuleFactory);

    TypefaceProvider getTypefaceProvider();
}
