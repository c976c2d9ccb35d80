package com.sylalor.app.skeleton;

import android.content.Context;

import com.squareup.picasso.Picasso;

/**
 * Installs the app's Picasso singleton; when one is already installed (a second start in the same
 * process) that one is kept.
 */
public final class SafePicasso {

	public static void install(Context context) {
		Picasso picasso = new Picasso.Builder(context.getApplicationContext()).build();
		try {
			Picasso.setSingletonInstance(picasso);
		} catch (IllegalStateException alreadyInstalled) {
			picasso.shutdown();
		}
	}
}
