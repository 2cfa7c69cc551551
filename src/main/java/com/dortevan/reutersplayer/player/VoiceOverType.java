package com.dortevan.reutersplayer.player;

/**
 * What the voice-over over the opener says: the time, or the welcome to the top stories.
 */
public enum VoiceOverType {
    TIME, WELCOME
}
