/*
 * Callback pair run with the application and whether this is the main process.
 */
package com.sylalor.app.skeleton;

import android.app.Application;

public interface AppLifecycleCallback {
	void initialize(Application app, boolean mainProcess);

	void shutdown(Application app, boolean mainProcess);
}
