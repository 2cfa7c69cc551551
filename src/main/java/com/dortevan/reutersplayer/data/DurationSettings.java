package com.dortevan.reutersplayer.data;

/**
 * The programme length, in minutes.
 */
public interface DurationSettings {

    void setDuration(int duration);

    int getDuration();
}
