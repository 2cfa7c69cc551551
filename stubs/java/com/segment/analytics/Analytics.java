// A stand-in for Segment's com.segment.analytics.Analytics, not the real library: nothing is sent
// anywhere; every call is kept in memory in the order it was made, except while opted out.
package com.segment.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Analytics {

    /** One call made to the stand-in: its kind ("track", "screen" or "identify"), name and values. */
    public static final class Call {
        public final String type;
        public final String name;
        public final ValueMap values;

        Call(String type, String name, ValueMap values) {
            this.type = type;
            this.name = name;
            this.values = values;
        }
    }

    private static Analytics singleton;

    private final AnalyticsContext analyticsContext = new AnalyticsContext();
    private final List<Call> calls = Collections.synchronizedList(new ArrayList<Call>());
    private volatile boolean optedOut;

    public static synchronized Analytics with(Context context) {
        if (singleton == null) {
            singleton = new Analytics();
        }
        return singleton;
    }

    public void track(String event, Properties properties) {
        keep("track", event, properties);
    }

    public void screen(String name, Properties properties) {
        keep("screen", name, properties);
    }

    public void identify(String userId, Traits traits, Options options) {
        keep("identify", userId, traits);
    }

    /** While opted out, calls are dropped. */
    public void optOut(boolean optOut) {
        optedOut = optOut;
    }

    private void keep(String type, String name, ValueMap values) {
        if (!optedOut) {
            calls.add(new Call(type, name, values));
        }
    }

    public AnalyticsContext getAnalyticsContext() {
        return analyticsContext;
    }

    /** The calls kept so far. */
    public List<Call> getCalls() {
        return new ArrayList<Call>(calls);
    }
}
