/*
 * Update-check contract. hasNewVersion reports only a boolean, while the checkVersionUpdate
 * overload with a callback reports onStart, onFinish, and onSuccess or onFailure.
 */
package com.sylalor.app.skeleton.version;

import android.content.Context;

public interface VersionFacade {
	interface ResultCallback {
		void onResult(boolean hasNewVersion);
	}

	interface CheckVersionCallback {
		void onStart();

		void onFinish();

		void onSuccess(boolean hasNewVersion);

		void onFailure();
	}

	void hasNewVersion(ResultCallback resultCallback);

	void checkVersionUpdate(Context context);

	void checkVersionUpdate(Context context, CheckVersionCallback callback);
}
