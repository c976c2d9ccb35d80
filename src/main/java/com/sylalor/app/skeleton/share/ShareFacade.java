package com.sylalor.app.skeleton.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public interface ShareFacade {
	/**
	 * Result codes are 1 for success, 2 for failure and 3 for cancel; the values must stay
	 * distinct.
	 */
	int SHARE_RESULT_SUCC = 1;
	int SHARE_RESULT_FAILE = 2;
	int SHARE_RESULT_CANCEL = 3;

	String EXTRA_SHARE_RESULT = "share_result";

	interface ResultCallback {
		void onSuccess();

		void onCancel();

		void onFailure(String reason);
	}

	/**
	 * Argument order differs between overloads: this one takes the icon URL fourth, then a class
	 * name. The other takes a title instead.
	 */
	void openShare(
			Activity source,
			String shareName,
			String shareContent,
			String iconUrl,
			String className,
			ResultCallback callback
	);

	void openShare(
			Activity source,
			String shareName,
			String shareTitle,
			String shareContent,
			String iconUrl,
			ResultCallback callback,
			boolean isShowMsg
	);

	/**
	 * Builds and returns an Intent instead of opening the share, so the caller starts it.
	 */
	Intent actionShare(
			Context source,
			String shareName,
			String shareContent,
			String iconUrl,
			String className,
			String intentAction
	);
}
