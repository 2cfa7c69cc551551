package com.dortevan.reuters.models.configuration

/**
 * The root that wire feed paths open from.
 */
class SubAppRootWireFeed : SubAppRootNode()
