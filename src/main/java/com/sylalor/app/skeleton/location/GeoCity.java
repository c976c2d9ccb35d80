/*
 * Immutable city record holding an id, a name and centre coordinates, all fixed in the constructor
 * and exposed through getters only.
 */
package com.sylalor.app.skeleton.location;

/**
 * A city with its centre; stored as JSON.
 */
public class GeoCity {
	private final int cityId;
	private final String cityName;
	/**
	 * Latitude and longitude are stored exactly as given, with no range check.
	 */
	private final double latitude;
	private final double longitude;

	public GeoCity(int cityId, String cityName, double latitude, double longitude) {
		this.cityId = cityId;
		this.cityName = cityName;
		this.latitude = latitude;
		this.longitude = longitude;
	}

	public int getCityId() {
		return cityId;
	}

	public String getCityName() {
		return cityName;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}
}
