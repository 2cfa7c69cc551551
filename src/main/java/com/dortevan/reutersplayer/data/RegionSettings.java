package com.dortevan.reutersplayer.data;

/**
 * The region whose programme is played.
 */
public interface RegionSettings {

    void setRegion(String region);

    String getRegion();
}
