package com.dortevan.reuters.models.configuration

/**
 * The root that detail paths open from.
 */
class SubAppRootDetail : SubAppRootNode()
