// A stand-in for the IAB Open Measurement SDK's ImpressionType, not the real library.
package com.iab.omid.library.connatix.adsession;

public enum ImpressionType {
    DEFINED_BY_JAVASCRIPT
}
