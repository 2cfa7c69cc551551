/*
 * Jackson reads this holder and skips JSON properties the class does not declare.
 */
package com.dortevan.reutersplayer.data;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.List;

/**
 * The teaser stories of a region.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TeasersV2 {

    /**
     * Starts as an empty list, so a response that lacks items leaves an empty list rather than
     * null.
     */
    public List<TimelineDescriptorItem> items = new ArrayList<>();
}
