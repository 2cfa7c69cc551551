/*
 * Lazily creates one Otto Bus on the first getBus call and returns that same instance on every
 * later call.
 */
package com.dortevan.reuters.framework;

import com.squareup.otto.Bus;

public class BusProvider {

  private static Bus bus;

  private BusProvider() {}

  public static Bus getBus() {
    if (bus == null) {
      bus = new Bus();
    }
    return bus;
  }
}
