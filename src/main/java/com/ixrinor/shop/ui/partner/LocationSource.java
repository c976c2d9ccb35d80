package com.ixrinor.shop.ui.partner;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.sylalor.app.common.util.IoUtils;
import com.sylalor.app.skeleton.Skeleton;
import com.sylalor.app.skeleton.location.GeoCity;
import com.sylalor.app.skeleton.location.Geolocation;
import com.ixrinor.shop.ui.partner.data.model.DgLocation;

import java.io.File;

import timber.log.Timber;

/**
 * Holds the user's current and picked locations; the picked city is persisted.
 *
 */
public final class LocationSource {

  private final Application app;

  /**
   * Current accurate location
   */
  private volatile DgLocation myLocation;
  /**
   * Location picked up by use. NULL if user wanna use {@link #myLocation}
   */
  private volatile DgLocation pickedLocation;
  private volatile DgLocation pickedCity;

  /**
   * If user would like to use {@link #myLocation} instead, set to true.
   */
  private volatile boolean useMyLocation;

  private static final String SAVED_PICKED_CITY = "dg/picked-city.dat";

  LocationSource(Application app) {
    this.app = app;

    // Restore last picked city
    GeoCity city = load(app, SAVED_PICKED_CITY, GeoCity.class);
    if (city != null) {
      pickedCity = new DgLocation(city);
    }
  }

  public boolean hasPickedCity() {
    return pickedCity != null;
  }

  boolean hasValidLocation() {
    return getLocation() != null;
  }

  void setMyLocation(Geolocation location) {
    int cityCode = getCityCode(location.getProvince(), location.getCity());
    myLocation = new DgLocation(location, cityCode);
  }

  void setPickedCity(GeoCity city) {
    pickedCity = new DgLocation(city);
    save(app, SAVED_PICKED_CITY, city);
  }

  void clearPickedCity() {
    // Only the in-memory value is dropped. The saved file remains, so a new instance restores this
    // city again.
    pickedCity = null;
  }

  void setPickedLocation(Geolocation location) {
    // Picking on the map overrides a previous choice to follow myLocation.
    useMyLocation = false;
    int cityCode = getCityCode(location.getProvince(), location.getCity());
    pickedLocation = new DgLocation(location, cityCode);
  }

  void clearPickedLocation(boolean useMyLocation) {
    this.useMyLocation = useMyLocation;
    pickedLocation = null;
  }

  /**
   * @return an array of two nulls if no valid location has been picked up
   */
  Double[] getLatLng() {
    DgLocation location = getLocation();
    if (location != null) {
      return new Double[] { location.getLatitude(), location.getLongitude() };
    }
    // Returns a two-element array holding nulls, never null itself.
    return new Double[2];
  }

  public int getCityId() {
    DgLocation location = getLocation();
    if (location != null) return location.getCityId();
    // Returns -1 when getLocation() yields nothing.
    return -1;
  }

  /**
   * Priority: myLocation when useMyLocation is set, then the map pick, then the picked city, then
   * myLocation. Each volatile field is read once into a local, so a concurrent write cannot change
   * it between the null check and its use.
   */
  public DgLocation getLocation() {
    DgLocation myLocation = this.myLocation;

    // User want to use myLocation
    if (useMyLocation && myLocation != null) return myLocation;

    // User picked location by map
    DgLocation pickedLocation = this.pickedLocation;
    if (pickedLocation != null) return pickedLocation;

    // User picked city by list
    DgLocation pickedCity = this.pickedCity;
    if (pickedCity != null) {
      // If user has picked city by list, but myLocation is currently at same city of picked,
      // assume user wanna use myLocation.
      if (myLocation != null && myLocation.getCityId() == pickedCity.getCityId()) return myLocation;
      return pickedCity;
    }

    // If no target location has been picked, back to myLocation
    return myLocation;
  }

  public DgLocation getMyLocation() {
    return myLocation;
  }

  public boolean hasMyCityId() {
    DgLocation myLocation = this.myLocation;
    return myLocation != null && myLocation.hasValidCityId();
  }

  public String getMyCityName() {
    DgLocation myLocation = this.myLocation;
    return myLocation != null ? myLocation.getCityName() : null;
  }

  public boolean isInOtherCity() {
    DgLocation myLocation = this.myLocation;
    // A null myLocation always counts as being in another city.
    return myLocation == null || myLocation.getCityId() != getCityId();
  }

  public boolean canSwitchToMyCity() {
    return hasMyCityId() && isInOtherCity();
  }

  /**
   * @return true if switched success, else false.
   */
  public boolean switchToMyCity() {
    DgLocation myLocation = this.myLocation;
    if (myLocation != null && myLocation.hasValidCityId()) {
      // setPickedCity also writes the city to disk.
      setPickedCity(this.myLocation.asGeoCity());
      return true;
    }
    return false;
  }

  /**
   * Reuses the id of a held location whose city name matches, checked in the order picked
   * location, picked city, my location. The province is ignored in that match and is passed only
   * to the Skeleton lookup fallback.
   */
  private int getCityCode(String province, String cityName) {
    DgLocation pickedLocation = this.pickedLocation;
    if (pickedLocation != null && TextUtils.equals(pickedLocation.getCityName(), cityName)) {
      return pickedLocation.getCityId();
    }

    DgLocation pickedCity = this.pickedCity;
    if (pickedCity != null && TextUtils.equals(pickedCity.getCityName(), cityName)) {
      return pickedCity.getCityId();
    }

    DgLocation myLocation = this.myLocation;
    if (myLocation != null && TextUtils.equals(myLocation.getCityName(), cityName)) {
      return myLocation.getCityId();
    }

    return Skeleton.component().city().cityCode(province, cityName);
  }

  private static <T> void save(Context context, String relativePath, T entity) {
    File location = IoUtils.fromFilesDir(context, relativePath);
    try {
      IoUtils.saveFile(location, new Gson().toJson(entity));
    } catch (RuntimeException e) {
      Timber.w(e, "Fail to save location");
    }
  }

  private static <T> T load(Context context, String relativePath, Class<T> cls) {
    File location = IoUtils.fromFilesDir(context, relativePath);
    if (!location.isFile()) return null;
    String json = IoUtils.readString(location);
    if (TextUtils.isEmpty(json)) return null;
    try {
      return new Gson().fromJson(json, cls);
    } catch (RuntimeException e) {
      Timber.w(e, "Fail to load location");
    }
    return null;
  }
}
