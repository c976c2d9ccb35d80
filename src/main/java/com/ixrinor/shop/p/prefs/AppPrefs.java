package com.ixrinor.shop.p.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.sylalor.app.skeleton.Skeleton;

/**
 * Singleton over the private "app" preferences: init data and app config values by key.
 * Missing keys read as "".
 */
public class AppPrefs {
	private static final String PREF_NAME = "app";
	private static final String KEY_INIT_DATA_PREFIX = "init_data:";
	private static final String KEY_APP_CONFIG_PREFIX = "app_config:";

	private static AppPrefs instance;

	private final SharedPreferences prefs;

	public static synchronized AppPrefs getInstance() {
		if (instance == null) {
			instance = new AppPrefs(Skeleton.app());
		}
		return instance;
	}

	private AppPrefs(Context context) {
		prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
	}

	public String getInitDataValue(String key) {
		return prefs.getString(KEY_INIT_DATA_PREFIX + key, "");
	}

	public String getAppConfig(String key) {
		return prefs.getString(KEY_APP_CONFIG_PREFIX + key, "");
	}
}
