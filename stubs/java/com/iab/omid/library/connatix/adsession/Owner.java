// A stand-in for the IAB Open Measurement SDK's Owner, not the real library.
package com.iab.omid.library.connatix.adsession;

public enum Owner {
    JAVASCRIPT
}
