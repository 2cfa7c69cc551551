/*
 * Jackson target for the SDK's group data; only the Groups key is mapped.
 */
package com.dortevan.reuters.cmp

import com.fasterxml.jackson.annotation.JsonProperty

class DomainGroupData {
    @JsonProperty("Groups")
    lateinit var groups: ArrayList<Groups>
}
