package com.dortevan.reuters.models.configuration

/**
 * The root that market news paths open from.
 */
class SubAppRootMarketNews : SubAppRootNode()
