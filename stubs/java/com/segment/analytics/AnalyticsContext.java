// A stand-in for Segment's com.segment.analytics.AnalyticsContext, not the real library: holds
// the traits of this install.
package com.segment.analytics;

public class AnalyticsContext {

    private final Traits traits = new Traits();

    public Traits traits() {
        return traits;
    }
}
