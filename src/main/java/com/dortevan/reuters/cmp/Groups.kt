/*
 * Jackson base type for consent group JSON. The CustomGroupId value picks StandardGroup,
 * CustomGroup or ExtraGroup, ids that are missing or unmatched fall back to Groups, and unknown
 * fields are skipped.
 */
package com.dortevan.reuters.cmp

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonSubTypes
import com.fasterxml.jackson.annotation.JsonTypeInfo

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME,
        visible = true,
        property = "CustomGroupId",
        defaultImpl = Groups::class)
@JsonSubTypes(
        JsonSubTypes.Type(value = StandardGroup::class, name = "3"),
        JsonSubTypes.Type(value = CustomGroup::class, name = "2"),
        JsonSubTypes.Type(value = ExtraGroup::class, name = "4"))
open class Groups {

    /**
     * This is lateinit, so reading it on a group whose JSON had no FirstPartyCookies throws.
     */
    @field:JsonProperty("FirstPartyCookies")
    lateinit var firstPartyCookies: ArrayList<GroupInfo>
}
