/*
 * Keeps one download folder path in the private "download" SharedPreferences file. A single
 * instance is created lazily on the Skeleton.app() context, and every read or write goes straight
 * to the preferences without caching in the object.
 */
package com.ixrinor.shop.ui.partner.data.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.sylalor.app.skeleton.Skeleton;

public class DownloadPrefs {
    private final static String PREF_NAME = "download";

    private final static String DOWNLOAD_PATH = "download_path";

    private final SharedPreferences prefs;

    private static DownloadPrefs instance;

    public static synchronized DownloadPrefs getInstance() {
        if (instance == null) {
            instance = new DownloadPrefs(Skeleton.app());
        }
        return instance;
    }

    private DownloadPrefs(Context context) {
        prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public String getDownloadPath() {
        // Returns "" until a path has been saved, so callers must treat an empty result as unset.
        return prefs.getString(DOWNLOAD_PATH, "");
    }

    public void updateDownloadPath(String downloadPath) {
        // apply() writes to disk in the background, but the in-memory map changes at once, so the
        // next getDownloadPath already sees the new value.
        prefs.edit().putString(DOWNLOAD_PATH, downloadPath).apply();
    }

}
