/*
 * Implements the skeleton framework's navigator and account-observer contracts for this app,
 * wrapping the Application it was built with. AppModule exposes the same singleton as the skeleton
 * navigator and as an AccountObserver, so account changes reported to observers update
 * currentAccount, which canNavTo checks. Phone-list calls delegate to AppMain and configuration
 * lookups to AppPrefs. A notification SubIntent is resolved to an Intent, which is started from
 * the best available Context.
 */
package com.ixrinor.shop.p;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import com.sylalor.app.common.util.AppContext;
import com.sylalor.app.skeleton.account.AccountObserver;
import com.sylalor.app.skeleton.app.ActivityRegistry;
import com.ixrinor.shop.p.activities.customview.CustomToast;
import com.ixrinor.shop.p.activities.customview.SelectPhonePopupWindow;
import com.ixrinor.shop.p.prefs.AppPrefs;
import com.ixrinor.shop.ui.partner.ui.HomeActivity;

import java.util.List;

import timber.log.Timber;

public class AppNavigator implements com.sylalor.app.skeleton.app.AppNavigator, AccountObserver {
	private final Application app;
	private final ComponentName homeComponent;
	/**
	 * Holds the id from the last onAccountChanged call. It is null until the first call, so every
	 * login-gated SubIntent is refused before then.
	 */
	private String currentAccount;

	public AppNavigator(Application app) {
		this.app = app;
		this.homeComponent = new ComponentName(app, HomeActivity.class);
	}

	@Override
	public void goHome(Activity activity) {

	}

	@Override
	public void goHome(Activity activity, int flag) {
		goHome(activity);
	}

	@Override
	public void goUserCenter(Activity activity) {

	}


	@Override
	public void setPhoneList(List<String> phoneList) {
		// The cast requires the Application to be an AppMain, or it throws ClassCastException. The
		// list is stored on the Application, so it lives as long as the process rather than any
		// single activity.
		AppMain appMain = (AppMain) app;
		appMain.setPhoneList(phoneList);
	}

	@Override
	public List<String> getPhoneList() {
		AppMain appMain = (AppMain) app;
		return appMain.getPhoneList();
	}

	@Override
	public void openFromHome(Activity activity, Intent intent) {

	}

	@Override
	public void requestLogin(LoginCallBack callBack) {


	}

	@Override
	public void quitFromHome() {

	}

	@Override
	public void openUiFromNotification(SubIntent subIntent) {
		// A null SubIntent only writes a log line and returns without starting anything.
		if (subIntent == null) {
			Timber.d("open default ui from notification");
			return;
		}
		// The Application context is the fallback when no UI is visible or no Activity is
		// registered.
		Context context = app;
		// Start from the top activity when the UI is visible
		if (ActivityRegistry.isUiVisible()) {
			List<Activity> activities = ActivityRegistry.getActivities(Activity.class);
			if (!activities.isEmpty()) {
				// The last registered Activity is treated as the topmost one; with three
				// registered activities, the one at index 2 is used.
				context = activities.get(activities.size() - 1);
			}
		}

		Intent destIntent = getOpenIntent(context, subIntent);
		Timber.d("open intent: %s, by %s", destIntent, context);
		// Any exception thrown by startActivity is logged at debug level and not rethrown, so the
		// caller never sees a failure.
		try {
			context.startActivity(destIntent);
		} catch (Exception ex) {
			Timber.d(ex, "Fail to open ui from notification by %s, intent: %s", context, destIntent);
		}
	}

	@Override
	public boolean canNavTo(SubIntent subIntent) {
		// Login-gated targets pass only when the stored account equals subIntent.accountId. For
		// example, stored "a1" against accountId "a2" gives false. Targets that need no login
		// always pass.
		if (subIntent.loginNeed) {
			return currentAccount != null && currentAccount.equals(subIntent.accountId);
		}
		return true;
	}

	@Override
	public void phoneCall(Activity activity, List<String> phoneNumList, View v) {
		// A null or empty list shows a toast saying there is no contact number. Otherwise a popup
		// is anchored at the bottom centre of v's window.
		if (phoneNumList != null && !phoneNumList.isEmpty()) {
			SelectPhonePopupWindow popupWindow = new SelectPhonePopupWindow(activity, phoneNumList);
			popupWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		} else {
			CustomToast.showToast(activity, "没有联系电话");
		}
	}

	@Override
	public String getShareUrlType(String key) {
		// Both lookups go through the AppPrefs singleton: init data here for share URL types, and
		// app config below for pay settings.
		return AppPrefs.getInstance().getInitDataValue(key);
	}

	@Override
	public String getPayConfigDateValue(String key) {
		return AppPrefs.getInstance().getAppConfig(key);
	}

	private boolean existsHomePageInTasks() {
		List<ActivityManager.RunningTaskInfo> tasks = AppContext.myTasks(app);
		if (!tasks.isEmpty()) {
			for (ActivityManager.RunningTaskInfo info : tasks) {
				if (homeComponent.equals(info.baseActivity)) {
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public void onAccountChanged(
			String newAccountId,
			String token,
			FireType fireType
	) {
		// Only the new id is kept; the token and fire type are not used.
		currentAccount = newAccountId;
	}

	private Intent getOpenIntent(Context context, SubIntent subIntent) {
		return null;

	}

}
