package com.dortevan.reutersplayer.data;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The teaser service's answer; the teasers are its entity.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TeasersResponse {

    public TeasersV2 entity;
}
