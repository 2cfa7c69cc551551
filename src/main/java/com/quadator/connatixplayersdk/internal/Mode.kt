package com.quadator.connatixplayersdk.internal

/**
 * Where HTMLFactory.getHTMLCode puts the script: after the body content or in the head.
 */
internal enum class Mode {
    scriptInBody,
    scriptInHeader
}
