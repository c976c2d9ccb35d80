/*
 * Immutable location snapshot built either from a GeoCity, which takes the current time and uses
 * the city name as its description, or from a Geolocation plus a separately supplied city id,
 * which takes the full address and the fix's own timestamp. asGeoCity turns it back into a
 * GeoCity, dropping the description and time.
 */
package com.ixrinor.shop.ui.partner.data.model;

import com.sylalor.app.skeleton.location.GeoCity;
import com.sylalor.app.skeleton.location.Geolocation;

public class DgLocation {

    private final int cityId;
    private final String cityName;

    private final double latitude;
    private final double longitude;

    private final String desc;

    private final long timeMillis;

    public DgLocation(GeoCity city) {
        this.cityId = city.getCityId();
        this.cityName = city.getCityName();
        this.latitude = city.getLatitude();
        this.longitude = city.getLongitude();

        this.desc = cityName;
        this.timeMillis = System.currentTimeMillis();
    }

    public DgLocation(Geolocation geolocation, int cityId) {
        this.cityId = cityId;
        this.cityName = geolocation.getCity();
        this.latitude = geolocation.getLatitude();
        this.longitude = geolocation.getLongitude();

        this.desc = geolocation.getFullAddress();
        this.timeMillis = geolocation.getTimeMillis();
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

    public String getDesc() {
        return desc;
    }

    public long getTimeMillis() {
        return timeMillis;
    }

    /**
     * A city id of -1 marks an unknown city, for example when the Geolocation constructor was
     * given -1.
     */
    public boolean hasValidCityId() {
        return cityId != -1;
    }

    public GeoCity asGeoCity() {
        return new GeoCity(cityId, cityName, latitude, longitude);
    }
}
