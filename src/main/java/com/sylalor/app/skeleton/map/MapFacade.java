/*
 * Geocoding contract that turns a city and address into an rx Observable of LatLng.
 */
package com.sylalor.app.skeleton.map;

import com.sylalor.app.skeleton.location.LatLng;

import rx.Observable;

public interface MapFacade {
	Observable<LatLng> geocode(String city, String address);
}
