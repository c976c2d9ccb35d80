/*
 * Static entry points into the partner module's PartnerModel singleton. initialize creates it
 * once, ignoring later calls and their debug flag, and must precede the other methods. Location
 * fixes are handed to the model's uiThread, so setMyLocation runs there.
 */
package com.ixrinor.shop.ui.partner;

import android.app.Application;

import com.sylalor.app.skeleton.location.Geolocation;

/**
 * Public API for partner module.
 *
 */
public class PartnerExt {
  public static void initialize(Application app, boolean debug) {
    if (PartnerModel.singleton == null) PartnerModel.singleton = new PartnerModel(app, debug);
  }

  public static void notifyAccountChanged(String accountId, String token) {
    PartnerModel.model().accountId.set(accountId);
  }

  public static void notifyLocationReceived(final Geolocation geo) {
    PartnerModel.model().uiThread.post(new Runnable() {
      @Override public void run() {
        PartnerModel.model().locationSource.setMyLocation(geo);
      }
    });
  }

  public static void notifyLocationFailed() {
  }
}
