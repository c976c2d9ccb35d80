package com.sylalor.app.skeleton.app;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import java.util.List;

/**
 * App-wide navigation, implemented by the application module.
 */
public interface AppNavigator {
	void goHome(Activity activity);

	void goHome(Activity activity, int flag);

	void goUserCenter(Activity activity);

	/**
	 * Phone numbers picked on the contacts screen, handed to the SMS screens.
	 */
	void setPhoneList(List<String> phoneList);

	List<String> getPhoneList();

	void openFromHome(Activity activity, Intent intent);

	void requestLogin(LoginCallBack callBack);

	void quitFromHome();

	void openUiFromNotification(SubIntent subIntent);

	boolean canNavTo(SubIntent subIntent);

	void phoneCall(Activity activity, List<String> phoneNumList, View v);

	String getShareUrlType(String key);

	String getPayConfigDateValue(String key);

	/**
	 * A screen to open from outside (e.g. a notification); loginNeed screens are only for the
	 * account accountId.
	 */
	class SubIntent {
		public boolean loginNeed;
		public String accountId;
	}

	interface LoginCallBack {
	}
}
