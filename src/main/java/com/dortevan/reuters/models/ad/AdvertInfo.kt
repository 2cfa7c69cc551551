package com.dortevan.reuters.models.ad

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Where an ad is placed: the ad zone, which the edition's zone prefix is put in front of.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class AdvertInfo {
    @JsonProperty("advert_zone")
    var advertZone: String? = null
}
