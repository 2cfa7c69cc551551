/*
 * Header styling with a nullable color, icon and title, bound by Jackson.
 */
package com.dortevan.reuters.models

import com.fasterxml.jackson.annotation.JsonProperty

class HeaderStyle {
    @JsonProperty("color")
    @get:JvmName("getColor")
    var color: String? = null

    @JsonProperty("icon")
    @get:JvmName("getIcon")
    var icon: String? = null

    @JsonProperty("title")
    @get:JvmName("getTitle")
    var title: String? = null

    constructor(){}

    /**
     * Each field is read through a safe call, so a null source leaves all three null.
     */
    constructor(other: HeaderStyle?){
        this.color = other?.color
        this.icon = other?.icon
        this.title = other?.title
    }
}
