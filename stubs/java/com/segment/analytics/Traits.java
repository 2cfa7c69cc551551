// A stand-in for Segment's com.segment.analytics.Traits, not the real library: the values sent
// with an identify call, and the anonymous id of this install.
package com.segment.analytics;

import java.util.UUID;

public class Traits extends ValueMap {

    private final String anonymousId;

    public Traits() {
        this(UUID.randomUUID().toString());
    }

    Traits(String anonymousId) {
        this.anonymousId = anonymousId;
    }

    public String anonymousId() {
        return anonymousId;
    }
}
