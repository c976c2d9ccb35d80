package com.sylalor.app.skeleton.app;

import android.support.v7.app.AppCompatActivity;

/**
 * Base of the app's screens. The theme has no action bar; each screen brings its own Toolbar.
 */
public class BaseActivity extends AppCompatActivity {
}
