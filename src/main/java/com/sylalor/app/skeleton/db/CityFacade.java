/*
 * Maps a province and city name pair to an integer city code.
 */
package com.sylalor.app.skeleton.db;

public interface CityFacade {
    int cityCode(String province, String city);
}
