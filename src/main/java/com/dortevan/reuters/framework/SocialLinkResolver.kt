package com.dortevan.reuters.framework

/**
 * Turns a story link into the link that is shared: absolute links stay as they are, site paths
 * get the site's origin. Blank links resolve to null.
 */
object SocialLinkResolver {
    private const val SITE_ORIGIN = "https://www.newsroom.example"

    @JvmStatic
    fun resolveSocialLink(url: String?): String? {
        if (url.isNullOrBlank()) return null
        val link = url.trim()
        return when {
            link.startsWith("http://") || link.startsWith("https://") -> link
            link.startsWith("//") -> "https:$link"
            link.startsWith("/") -> SITE_ORIGIN + link
            else -> "$SITE_ORIGIN/$link"
        }
    }
}
