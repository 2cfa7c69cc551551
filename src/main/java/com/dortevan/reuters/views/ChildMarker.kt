package com.dortevan.reuters.views

/**
 * Marker interface for child pages.
 */
interface ChildMarker
