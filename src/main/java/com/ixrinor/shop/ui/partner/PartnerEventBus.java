/*
 * Wraps an Otto Bus and records each registered object in a set. unregisterSilently therefore
 * unregisters only objects this wrapper registered, which avoids Otto's exception for unknown
 * ones. postSync delivers events on the calling thread.
 */
package com.ixrinor.shop.ui.partner;

import com.squareup.otto.Bus;

import java.util.HashSet;
import java.util.Set;

public class PartnerEventBus {

  private final Bus bus;
  private final Set<Object> registry;

  public PartnerEventBus(Bus bus) {
    this.bus = bus;
    registry = new HashSet<>();
  }

  public void register(Object object) {
    bus.register(object);
    registry.add(object);
  }

  public void unregister(Object object) {
    bus.unregister(object);
    registry.remove(object);
  }

  public boolean hasRegistered(Object object) {
    return registry.contains(object);
  }

  public void unregisterSilently(Object object) {
    if (hasRegistered(object)) unregister(object);
  }

  protected void postSync(Object event) { bus.post(event); }

}
