// A stand-in for Nexage sourcekit VAST's TRACKING_EVENTS_TYPE, not the real library: the VAST
// tracking event names.
package org.nexage.sourcekit.vast.model;

public enum TRACKING_EVENTS_TYPE {
    creativeView, start, midpoint, firstQuartile, thirdQuartile, complete, mute, unmute, pause, rewind, resume,
    fullscreen, exitFullscreen, expand, collapse, acceptInvitation, close, skip, progress
}
