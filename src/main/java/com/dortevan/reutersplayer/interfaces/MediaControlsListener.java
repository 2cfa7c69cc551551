package com.dortevan.reutersplayer.interfaces;

/**
 * Told by the player view about the media control buttons that leave the player.
 */
public interface MediaControlsListener {

    void onMoreInfoClicked(String url);

    void onClickFullScreenButton();

    void shareStory(String url, String title);
}
