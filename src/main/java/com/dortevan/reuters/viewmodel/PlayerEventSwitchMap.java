package com.dortevan.reuters.viewmodel;

import com.quadator.connatixplayersdk.external.EventType;

final public class PlayerEventSwitchMap {
    // Maps each EventType ordinal to its switch case number
    public static final int[] $SwitchMap$com$cnx$connatixplayersdk$external$EventType = new int[EventType.values().length];

    static {
        // Only PLAYER_CLICKED gets a case. Every other EventType stays 0 and takes the default
        // branch.
        $SwitchMap$com$cnx$connatixplayersdk$external$EventType[EventType.PLAYER_CLICKED.ordinal()] = 1;
    }
}
