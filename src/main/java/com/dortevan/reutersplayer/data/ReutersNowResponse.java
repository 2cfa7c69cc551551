package com.dortevan.reutersplayer.data;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.dortevan.reutersplayer.model.ReutersNowV2;

/**
 * The programme service's answer; the programme is its entity.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ReutersNowResponse {

    public ReutersNowV2 entity;
}
