package com.dortevan.reutersplayer.model;

/**
 * A stream of the programme video.
 */
public class VideoStreamResource extends Resource {

    public Protocol protocol;
}
