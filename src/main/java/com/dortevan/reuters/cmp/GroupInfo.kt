/*
 * Jackson mapping of a group's Name and SdkId keys; lateinit fields throw if read before they are
 * set.
 */
package com.dortevan.reuters.cmp

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty

class GroupInfo {
    @JsonProperty("Name")
    lateinit var name: String
    @JsonProperty("SdkId")
    lateinit var sdkID: String
    @JsonIgnore
    @JsonProperty("Description")
    lateinit var description: String
}
