package com.dortevan.reutersplayer.model;

/**
 * A story's title band.
 */
public class StoryOverlay extends TimelineDescriptorOverlay {
}
