package com.sylalor.app.common.app;

import android.app.Activity;
import android.support.v7.widget.Toolbar;
import android.view.View;

public class NavHelper {

	/**
	 * Makes the toolbar's navigation button go back; a toolbar without its own icon gets the
	 * support library's back arrow.
	 */
	public static void setupToolbarNav(final Activity activity, Toolbar toolbar) {
		if (toolbar.getNavigationIcon() == null) {
			toolbar.setNavigationIcon(android.support.v7.appcompat.R.drawable.abc_ic_ab_back_material);
		}
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.onBackPressed();
			}
		});
	}
}
