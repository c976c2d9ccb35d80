/*
 * Serializable read-only view of a position fix: coordinates, a time value, and address parts from
 * province down to street.
 */
package com.sylalor.app.skeleton.location;

import java.io.Serializable;

public interface Geolocation extends Serializable {
	double getLatitude();

	double getLongitude();

	long getTimeMillis();

	String getProvince();

	String getCity();

	String getDistrict();

	String getStreetAddress();

	String getFullAddress();

	String getDescription();
}
