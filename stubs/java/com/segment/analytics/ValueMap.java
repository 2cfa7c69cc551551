// A stand-in for Segment's com.segment.analytics.ValueMap, not the real library: a plain map of
// values sent with an event.
package com.segment.analytics;

import java.util.LinkedHashMap;

public class ValueMap extends LinkedHashMap<String, Object> {
}
