package com.dortevan.reuters.views

/**
 * State of the TV player as the channel list sees it; the list only keeps one.
 */
class ReutersTvPlayerState
