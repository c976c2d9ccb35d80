/*
 * Signs a user in and keeps the credentials and login choices in LoginPrefs. onCreate looks up
 * views, wires clicks, then fills fields from saved preferences and, if a saved token exists,
 * announces an account login through Skeleton. The login button validates both fields, then login
 * runs a ProgressDialogTask that passes the password through Passwords.password and calls
 * PartnerModel.accountLogin off the main thread. On success, loginSuccess stores the account and
 * preferences and opens HomeActivity.
 */
package com.ixrinor.shop.ui.partner.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylalor.app.common.task.ProgressDialogTask;
import com.sylalor.app.common.widget.ViewFinder;
import com.sylalor.app.skeleton.Skeleton;
import com.sylalor.app.skeleton.account.AccountObserver;
import com.sylalor.app.skeleton.app.BaseActivity;
import com.ixrinor.shop.ui.partner.PartnerModel;
import com.ixrinor.shop.ui.partner.R;
import com.ixrinor.shop.ui.partner.data.model.Account;
import com.ixrinor.shop.ui.partner.data.model.PostLogin;
import com.ixrinor.shop.ui.partner.data.prefs.LoginPrefs;
import com.ixrinor.shop.ui.partner.ui.HomeActivity;
import com.ixrinor.shop.ui.partner.util.AccountUtil;
import com.ixrinor.shop.ui.partner.util.Passwords;
import com.ixrinor.shop.ui.partner.view.Toaster;

/**
 * Description :登录
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener{

    private LinearLayout loginUserLayout;
    private LinearLayout loginPasswordLayout;
    private LinearLayout rememberPosswordLayout;
    private Button loginButton;
    private EditText usernameEdit;
    private EditText passwordEdit;
    private TextView forgetNumber;
    private CheckBox rememberPasswordCheck;
    private CheckBox autoLoginCheck;
    private LoginPrefs loginPrefs;
    private PostLogin postLogin;

    public static Intent actionView(Context context) {
        return new Intent(context, LoginActivity.class);
    }

    /**
     * CLEAR_TASK only takes effect together with NEW_TASK; combined, they drop every activity in
     * the current task, so this screen becomes the root.
     */
    public static  Intent actionViewClear(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sms_activity_login);
        loginPrefs = LoginPrefs.getInstance();
        // Sets the save-password preference to true on every creation, before any field is filled.
        loginPrefs.updateSavePassword(true);
        // Order matters: initView assigns the fields that initEvent and initData use, and initData
        // must follow initView's reset of both check boxes, or the restored remember-password
        // state would be cleared.
        initView();
        initEvent();
        initData();
    }

    private void initData() {
        if(!TextUtils.isEmpty(loginPrefs.getUser())) {
            usernameEdit.setText(loginPrefs.getUser());
        }
        // initData reads getIsSaveloginPassword, and loginSuccess writes the box's state through
        // updateSaveLoginPassword; the box and the saved password are restored only when that flag
        // is true.
        if(loginPrefs.getIsSaveloginPassword()) {
            rememberPasswordCheck.setChecked(true);
            if (!TextUtils.isEmpty(loginPrefs.getPassword())) {
                passwordEdit.setText(loginPrefs.getPassword());
            }
        }
        // A non-empty saved token fires ACCOUNT_LOGIN with the stored user id and token as soon as
        // this screen opens, before any login press.
        if(!TextUtils.isEmpty(loginPrefs.getUserToken())) {
            Skeleton.notifyAccountChanged(loginPrefs.getUserId(),loginPrefs.getUserToken(), AccountObserver.FireType.ACCOUNT_LOGIN);
        }
        // The two focus requests run in sequence, so the password field ends up holding focus.
        usernameEdit.requestFocus();
        passwordEdit.requestFocus();
    }

    private void initEvent() {
        rememberPosswordLayout.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        forgetNumber.setOnClickListener(this);
    }

    private void initView() {
        loginUserLayout = ViewFinder.findView(this,R.id.login_user_layout);
        loginPasswordLayout = ViewFinder.findView(this,R.id.login_password_layout);
        rememberPosswordLayout = ViewFinder.findView(this,R.id.remember_possword_layout);
        loginButton = ViewFinder.findView(this,R.id.login_button);
        usernameEdit = ViewFinder.findView(this,R.id.username_edit);
        passwordEdit = ViewFinder.findView(this,R.id.possword_edit);
        forgetNumber = ViewFinder.findView(this,R.id.forget_number);
        usernameEdit.clearFocus();
        passwordEdit.clearFocus();
        rememberPasswordCheck = ViewFinder.findView(this,R.id.login_check);
        autoLoginCheck = ViewFinder.findView(this, R.id.auto_login_check);
        autoLoginCheck.setChecked(false);
        rememberPasswordCheck.setChecked(false);
        // setAlpha takes 0 to 255, so 30 leaves both input row backgrounds about 12% opaque.
        loginUserLayout.getBackground().setAlpha(30);
        loginPasswordLayout.getBackground().setAlpha(30);

        String user = LoginPrefs.getInstance().getUser();
        String password = LoginPrefs.getInstance().getPassword();
        if (user.isEmpty()) {
            usernameEdit.setText(user);
        }
        if (password.isEmpty()) {
            passwordEdit.setText(password);
        }

        // This id has its own anonymous listener, so it never reaches onClick.
        ViewFinder.findView(this, R.id.server_ip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(ServerSettingActivity.actionView(LoginActivity.this));
            }
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.remember_possword_layout) {
            // A tap anywhere in the row flips the check box.
            if (rememberPasswordCheck.isChecked()) {
                rememberPasswordCheck.setChecked(false);
            } else {
                rememberPasswordCheck.setChecked(true);
            }

        } else if (id == R.id.login_button) {
            // true from checkInput means a field is empty and a toast was shown, so stop here.
            if (checkInput()) return;
            login(usernameEdit.getText().toString().trim(), passwordEdit.getText().toString().trim());

        } else if (id == R.id.forget_number) {
            startActivity(VerifyPhoneActivity.actionView(LoginActivity.this));

        }
    }

    /**
     * Returns true on the first empty field, checking username before password, and toasts which
     * one is empty; after the trim, blank input counts as empty.
     */
    private boolean checkInput() {
        if (TextUtils.isEmpty(usernameEdit.getText().toString().trim())) {
            Toaster.show(LoginActivity.this, "用户名不能为空");
            return true;
        }

        if (TextUtils.isEmpty((passwordEdit.getText().toString().trim()))) {
            Toaster.show(LoginActivity.this, "密码不能为空");
            return true;
        }
        return false;
    }

    private void loginSuccess(Account account) {
        AccountUtil.saveUserInfoToLocal(LoginActivity.this, account);
        // Stores the remember-password choice, which initData reads next time to decide whether to
        // refill the password field.
        loginPrefs.updateSaveLoginPassword(rememberPasswordCheck.isChecked());
        loginPrefs.updateUserId(account.id);
        loginPrefs.updateUser(usernameEdit.getText().toString().trim());
        loginPrefs.updatePassword(passwordEdit.getText().toString().trim());
        loginPrefs.updateSavePassword(true);
        loginPrefs.updateAutoLogin(autoLoginCheck.isChecked());
        startActivity(HomeActivity.actionView(LoginActivity.this));
    }

    private void login(final String userName, final String pwd) {
        new ProgressDialogTask<Void,Void,Account>(getSupportFragmentManager(),null) {
            @Override
            protected void onStart() {
                super.onStart();
                showIndeterminate("正在登录");
            }

            @Override
            protected Account doTask(Void... voids) throws Exception {
                // The password goes through Passwords.password before it is sent, while the
                // username is sent as typed and trimmed.
                return PartnerModel.model().accountLogin(userName, Passwords.password(pwd));
            }

            @Override
            protected void onSuccess(Account account) {
                super.onSuccess(account);
                loginSuccess(account);
            }

            @Override
            protected void onException(Exception e) {
                super.onException(e);
                Toaster.show(LoginActivity.this,e,"网络错误");
            }
        }.executeOnDefaultThreadPool(new Void[0]);
    }
}
