package com.dortevan.reuters.framework;

/**
 * The user's choice about the sale of their data (CCPA). UNKNOWN until a choice is stored.
 */
public enum ConsentStatus {
    UNKNOWN,
    SELL,
    DO_NOT_SELL
}
