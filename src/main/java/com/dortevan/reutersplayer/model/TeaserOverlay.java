package com.dortevan.reutersplayer.model;

/**
 * A teaser's lower-third: its section over its title.
 */
public class TeaserOverlay extends TimelineDescriptorOverlay {

    public String section = "";
}
