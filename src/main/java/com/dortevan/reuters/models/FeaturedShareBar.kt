/*
 * Registers a ShareBar variant that Jackson picks when the "template" property reads
 * "share_bar_featured"; it adds no state of its own and only forwards both constructors to
 * ShareBar.
 */
package com.dortevan.reuters.models

import com.fasterxml.jackson.annotation.JsonSubTypes
import com.fasterxml.jackson.annotation.JsonTypeInfo

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "template", visible = true)
@JsonSubTypes.Type(name = "share_bar_featured", value = FeaturedShareBar::class)
class FeaturedShareBar : ShareBar {
    constructor() : super()
    constructor(template: ShareBar) : super(template)
}
