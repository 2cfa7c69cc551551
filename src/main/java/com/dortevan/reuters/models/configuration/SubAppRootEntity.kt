package com.dortevan.reuters.models.configuration

/**
 * The root that entity paths open from.
 */
class SubAppRootEntity : SubAppRootNode()
