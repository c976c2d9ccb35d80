/*
 * Static helpers that query the package manager, the process list, activity tasks, settings and
 * display metrics for the current app and device. Each method reads fresh system state on every
 * call, and the class keeps no fields. buildUserAgent reuses getPackageInfo; the other methods are
 * independent of one another.
 */
package com.sylalor.app.common.util;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.List;

/**
 * Facts about the running app and device.
 */
public class AppContext {

	/**
	 * Null when the package cannot be looked up.
	 */
	public static PackageInfo getPackageInfo(Context context) {
		try {
			// Flags 0 requests only the basic package record, which includes the versionName used
			// by buildUserAgent.
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	public static boolean isDebuggable(Context context) {
		return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
	}

	/**
	 * The main process is the one named after the package; an unknown name counts as main.
	 */
	public static boolean isMainProcess(Context context) {
		String name = null;
		// API 28 and later report the process name directly. Older releases, or a null result,
		// fall back to matching this pid in the running-process list.
		if (Build.VERSION.SDK_INT >= 28) {
			name = Application.getProcessName();
		}
		if (name == null) {
			ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
			List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
			if (processes != null) {
				int pid = android.os.Process.myPid();
				for (ActivityManager.RunningAppProcessInfo info : processes) {
					if (info.pid == pid) name = info.processName;
				}
			}
		}
		// Because a null name counts as main, callers run main-process setup when the name cannot
		// be found.
		return name == null || name.equals(context.getPackageName());
	}

	/**
	 * Running tasks whose base activity belongs to this app.
	 */
	@SuppressWarnings("deprecation")
	public static List<ActivityManager.RunningTaskInfo> myTasks(Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> result = new ArrayList<>();
		// Integer.MAX_VALUE asks for as many tasks as the system will return; on newer Android
		// releases that list is limited to the caller's own tasks.
		for (ActivityManager.RunningTaskInfo info : am.getRunningTasks(Integer.MAX_VALUE)) {
			if (info.baseActivity != null
					&& context.getPackageName().equals(info.baseActivity.getPackageName())) {
				result.add(info);
			}
		}
		return result;
	}

	/**
	 * True when the foreground task's top activity is one of this app's.
	 */
	@SuppressWarnings("deprecation")
	public static boolean isTopActivity(Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
		return !tasks.isEmpty() && tasks.get(0).topActivity != null
				&& context.getPackageName().equals(tasks.get(0).topActivity.getPackageName());
	}

	/**
	 * e.g. "com.example/5.1.1 (Android 14; Pixel 7)".
	 */
	public static String buildUserAgent(Context context) {
		PackageInfo info = getPackageInfo(context);
		return context.getPackageName() + "/" + (info == null ? "" : info.versionName)
				+ " (Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")";
	}

	public static String getAndroidId(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	public static int dip2px(Context context, float dip) {
		// Adding 0.5 before truncation rounds positive values to the nearest integer. For example,
		// 10 dip at density 1.5 gives 15.5, cast to 15, and 1.3 dip at density 2 gives 3.1, cast
		// to 3.
		return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
