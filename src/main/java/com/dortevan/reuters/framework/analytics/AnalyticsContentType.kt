package com.dortevan.reuters.framework.analytics

/**
 * The content types reported to analytics are the screen types.
 */
typealias AnalyticsContentType = ScreenType
