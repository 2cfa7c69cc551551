// A stand-in for Segment's com.segment.analytics.Options, not the real library: per-call options
// (none are used).
package com.segment.analytics;

public class Options {
}
