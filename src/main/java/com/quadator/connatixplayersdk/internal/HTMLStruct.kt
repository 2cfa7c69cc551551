package com.quadator.connatixplayersdk.internal

/**
 * The parts of the player page that HTMLFactory.getHTMLCode puts together.
 */
internal data class HTMLStruct(
    val headerContent: String,
    val bodyContent: String,
    val script: String,
    val mode: Mode
)
