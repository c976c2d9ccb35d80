package com.sylalor.app.common.widget;

import android.app.Activity;
import android.view.View;

/**
 * Finds views by id under a root view or in an activity, cast to the type the caller expects.
 */
public class ViewFinder {
	private final View view;
	private final Activity activity;

	public ViewFinder(View view) {
		this.view = view;
		this.activity = null;
	}

	public ViewFinder(Activity activity) {
		this.view = null;
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	public <V extends View> V find(int id) {
		return (V) (view != null ? view.findViewById(id) : activity.findViewById(id));
	}

	public void onClick(int id, View.OnClickListener listener) {
		find(id).setOnClickListener(listener);
	}

	@SuppressWarnings("unchecked")
	public static <V extends View> V findView(View view, int id) {
		return (V) view.findViewById(id);
	}

	@SuppressWarnings("unchecked")
	public static <V extends View> V findView(Activity activity, int id) {
		return (V) activity.findViewById(id);
	}
}
