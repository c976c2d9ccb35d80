/*
 * Listener for location results, with one callback for a received fix and one for failure.
 */
package com.sylalor.app.skeleton.location;

public interface LocationObserver {
	void onLocationReceived(Geolocation geolocation);

	void onLocationRequestFailed();
}
