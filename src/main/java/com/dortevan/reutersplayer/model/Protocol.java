package com.dortevan.reutersplayer.model;

/**
 * How a video stream is delivered.
 */
public enum Protocol {
    HLS, DASH, HTTP
}
