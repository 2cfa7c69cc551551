package com.quadator.connatixplayersdk.internal

/**
 * The tags HTMLFactory.formHTMLTag can form.
 */
internal enum class TagType {
    titleTag,
    h1Tag,
    pTag,
    genericScriptTag,
    divTag,
    playerScriptTag,
    renderScriptTag
}
