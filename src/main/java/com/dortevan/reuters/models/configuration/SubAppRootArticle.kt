package com.dortevan.reuters.models.configuration

/**
 * The root that article paths open from.
 */
class SubAppRootArticle : SubAppRootNode()
