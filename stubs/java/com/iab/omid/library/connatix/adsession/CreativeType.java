// A stand-in for the IAB Open Measurement SDK's CreativeType, not the real library.
package com.iab.omid.library.connatix.adsession;

public enum CreativeType {
    DEFINED_BY_JAVASCRIPT
}
