/*
 * Shows a static about screen: actionView builds the launch Intent, and onCreate inflates the
 * layout, looks up the toolbar and wires its back navigation.
 */
package com.ixrinor.shop.ui.partner.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import com.sylalor.app.common.app.NavHelper;
import com.sylalor.app.common.widget.ViewFinder;
import com.sylalor.app.skeleton.app.BaseActivity;
import com.ixrinor.shop.ui.partner.R;

public class AboutActivity extends BaseActivity {
    private Toolbar appToolbar;
    public static Intent actionView(Context context) {
        return new Intent(context, AboutActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pt_activity_about);
        initView();
        // Must run after initView, because setupToolbarNav needs appToolbar already looked up;
        // before that the field is still null.
        NavHelper.setupToolbarNav(this, appToolbar);
    }

    private void initView() {
        appToolbar = ViewFinder.findView(this, R.id.app_toolbar);
    }
}
