/*
 * Location service contract. It offers one-shot or timer-driven repeated requests reporting to a
 * ResultCallback, the last known fix, and a location log that can be read or cleared.
 */
package com.sylalor.app.skeleton.location;

import java.util.Timer;

public interface LocationFacade {
	interface ResultCallback {
		void onReceiveLocation(Geolocation location);
	}

	void clearLocationLog();

	String readLocationLog() throws Exception;

	void requestOnce(ResultCallback resultCallback);

	void requestPeriodically(
			Timer timer,
			long delayMillis,
			long periodMillis,
			ResultCallback resultCallback
	);

	Geolocation lastKnownLocation();
}
