/*
 * Relays location events to every LocationObserver listed by the Skeleton receiver component, and
 * provides itself as the dispatch observer. A received fix goes to each client first, then its
 * latitude and longitude go to Skeleton.notifyLocationChanged. A failure is only relayed to the
 * clients.
 */
package com.ixrinor.shop.p.dispatcher;

import com.sylalor.app.skeleton.Skeleton;
import com.sylalor.app.skeleton.location.Geolocation;
import com.sylalor.app.skeleton.location.LocationObserver;

import dagger.Provides;

@dagger.Module
public class LocationDispatcherModule implements LocationObserver {

  @Override
  public void onLocationReceived(Geolocation location) {
    for (LocationObserver client: Skeleton.component(Skeleton.Receiver.class).locationObservers()) {
      client.onLocationReceived(location);
    }
    Skeleton.notifyLocationChanged(location.getLatitude(), location.getLongitude());
  }

  @Override
  public void onLocationRequestFailed() {
    for (LocationObserver client: Skeleton.component(Skeleton.Receiver.class).locationObservers()) {
      client.onLocationRequestFailed();
    }
  }

  @Skeleton.Dispatch
  @Provides LocationObserver dispatcher() {
    return this;
  }
  
}
