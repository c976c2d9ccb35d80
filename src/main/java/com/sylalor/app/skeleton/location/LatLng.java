package com.sylalor.app.skeleton.location;

/**
 * A point that MapFacade.geocode answers with. Nothing implements MapFacade, so it holds no
 * coordinates.
 */
public class LatLng {
}
