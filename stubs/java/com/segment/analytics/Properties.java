// A stand-in for Segment's com.segment.analytics.Properties, not the real library: the values sent
// with a track or screen call.
package com.segment.analytics;

public class Properties extends ValueMap {

    public Properties putValue(String key, Object value) {
        put(key, value);
        return this;
    }
}
