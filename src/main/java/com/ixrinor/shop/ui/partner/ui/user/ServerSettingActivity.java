package com.ixrinor.shop.ui.partner.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sylalor.app.common.app.NavHelper;
import com.sylalor.app.common.widget.ViewFinder;
import com.sylalor.app.skeleton.app.BaseActivity;
import com.ixrinor.shop.ui.partner.R;
import com.ixrinor.shop.ui.partner.data.prefs.LoginPrefs;
import com.ixrinor.shop.ui.partner.view.Toaster;

public class ServerSettingActivity extends BaseActivity implements View.OnClickListener {
    private Toolbar appToolBar;

    private TextView text;
    private EditText etCurrentIp;      //当前IP

    /**
     * Assigned in onCreate before initView, which reads it.
     */
    LoginPrefs loginPrefs;

    /**
     * APP意图启动
     *
     * @param context
     * @return
     */
    public static Intent actionView(Context context) {
        return new Intent(context, ServerSettingActivity.class);
    }


    /**
     * 初始化ACTIVITY
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pt_activity_server_setting);
        appToolBar = ViewFinder.findView(this, R.id.app_toolbar);
        // Comes after the toolbar lookup, because it needs the assigned view.
        NavHelper.setupToolbarNav(this, appToolBar);
        loginPrefs = LoginPrefs.getInstance();
        initView();
    }

    /**
     * 初始化UI
     */
    private void initView() {
        text = (TextView) ViewFinder.findView(this, R.id.text);
        etCurrentIp = ViewFinder.findView(this, R.id.et_current_ip);
        // Only an exact "" selects the default; a null saved value counts as set and goes to
        // setText.
        if (!"".equals(LoginPrefs.getInstance().getServerIp())) {
            etCurrentIp.setText(LoginPrefs.getInstance().getServerIp());
        } else {
        etCurrentIp.setText(getString(R.string.APP_BASE_URL));
        }
        if (!"".equals(loginPrefs.getServerIp())) {
            etCurrentIp.setText(loginPrefs.getServerIp());
        }
        ViewFinder.findView(this, R.id.btn_submit).setOnClickListener(this);
    }

    /**
     * 按钮事件处理
     * @param view
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_submit) {
            if (checkInput()) {
                return;
            }
            loginPrefs.updateServerIp(etCurrentIp.getText().toString());
            Toaster.show(this, "修改成功,app重启后生效");
            // Closes this screen and returns to the one that opened it.
            finish();
        }
    }

    /**
     * 检查输入合法性
     *
     * @return
     */
    private boolean checkInput() {
        if (TextUtils.isEmpty(etCurrentIp.getText().toString().trim())) {
            Toaster.show(this, "请输入服务器ip地址");
            return true;
        }

        if (etCurrentIp.getText().toString().indexOf("http://")<0) {
            Toaster.show(this, "服务器ip地址需要包含http://");
            return true;
        }
        return false;
    }
}
