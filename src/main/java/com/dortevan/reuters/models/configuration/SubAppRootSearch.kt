package com.dortevan.reuters.models.configuration

/**
 * The root that search paths open from.
 */
class SubAppRootSearch : SubAppRootNode()
