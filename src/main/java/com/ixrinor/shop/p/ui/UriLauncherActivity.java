/*
 * Opens the UI through the app navigator as if from a notification, with no payload, then finishes
 * and ends the process.
 */
package com.ixrinor.shop.p.ui;

import android.app.Activity;
import android.os.Bundle;

import com.sylalor.app.skeleton.Skeleton;

public class UriLauncherActivity extends Activity {

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Skeleton.component().appNavigator().openUiFromNotification(null);
    finish();
    System.exit(0);
  }

}
