// A stand-in for the IAB Open Measurement SDK's FriendlyObstructionPurpose, not the real library.
package com.iab.omid.library.connatix.adsession;

public enum FriendlyObstructionPurpose {
    CLOSE_AD, VIDEO_CONTROLS, OTHER, NOT_VISIBLE
}
