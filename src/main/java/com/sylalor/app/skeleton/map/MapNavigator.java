/*
 * Map navigation contract. It shows a shop's position, with one overload adding shop coordinates
 * as doubles to the string coordinates. It also builds an Intent for choosing a location, and the
 * EXTRA_ keys name the extras for the selected latitude, longitude, address and geolocation.
 */
package com.sylalor.app.skeleton.map;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public interface MapNavigator {
    String EXTRA_SELECTED_LATITUDE = "selected_latitude";
    String EXTRA_SELECTED_LONGITUDE = "selected_longitude";
    String EXTRA_SELECTED_ADDRESS = "selected_address";
    String EXTRA_SELECTED_GEOLOCATION = "selected_geolocation";

    void showShopLocationInfo(Activity activity, String latitude, String longitude);

    void showShopLocationInfo(Activity activity, String latitude, String longitude, double shopLat, double shopLng);

    Intent actionShowSelectLocation(Context context, Double desLat, Double desLng, String desAddress);
}
