/*
 * A lookup table from a ConsentStatus ordinal to a switch case number, sized by
 * ConsentStatus.values(); any constant not assigned in the static block keeps 0.
 */
package com.dortevan.reuters.util;

import com.dortevan.reuters.framework.ConsentStatus;

final public class SellStatusSwitchMap {
    // Maps each SellStatus ordinal to its switch case number
    public static final int[] $SwitchMap$com$dortevan$reuters$framework$SellStatus = new int[ConsentStatus.values().length];

    static {
        $SwitchMap$com$dortevan$reuters$framework$SellStatus[ConsentStatus.UNKNOWN.ordinal()] = 1;
        $SwitchMap$com$dortevan$reuters$framework$SellStatus[ConsentStatus.SELL.ordinal()] = 2;
        $SwitchMap$com$dortevan$reuters$framework$SellStatus[ConsentStatus.DO_NOT_SELL.ordinal()] = 3;
    }
}
