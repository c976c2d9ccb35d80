/*
 * Changes the password of the account whose name is pre-filled from prefs. The user enters the
 * current password and the new one twice, with checkboxes toggling visibility. On submit,
 * checkInput gates the request, and resetPwd sends it in a ProgressDialogTask. On success, it
 * clears the stored password and auto-login flag and opens the login screen.
 */
package com.ixrinor.shop.ui.partner.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.sylalor.app.common.app.NavHelper;
import com.sylalor.app.common.data.api.ApiResponseWithMessage;
import com.sylalor.app.common.task.ProgressDialogTask;
import com.sylalor.app.common.widget.ViewFinder;
import com.sylalor.app.skeleton.app.BaseActivity;
import com.ixrinor.shop.ui.partner.PartnerModel;
import com.ixrinor.shop.ui.partner.R;
import com.ixrinor.shop.ui.partner.data.prefs.LoginPrefs;
import com.ixrinor.shop.ui.partner.util.Passwords;
import com.ixrinor.shop.ui.partner.view.Toaster;

public class ResetPasswordActivity extends BaseActivity implements View.OnClickListener {

    private Toolbar appToolbar;

    private EditText currentUser;
    private EditText currentPwd;
    private EditText newPwdEdit;
    private EditText confirmNewPwdEdit;
    private CheckBox newPwdVisibilityCheck;
    private CheckBox confirmPwdVisibilityCheck;

    private String userId;

    private static final String EXTRA_USER_ID = "user_id";
    /**
     * Stores the id under EXTRA_USER_ID, the same key onCreate reads back; callers should build
     * the intent through this method.
     */
    public static Intent actionView(Context context, String userId) {
        return new Intent(context, ResetPasswordActivity.class).putExtra(EXTRA_USER_ID, userId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pt_activity_reset_pwd);

        // Null when the activity is started without the extra.
        userId = getIntent().getStringExtra(EXTRA_USER_ID);

        initView();
        // Must follow initView, since appToolbar is only assigned there.
        NavHelper.setupToolbarNav(this, appToolbar);
    }

    private void initView() {
        appToolbar = (Toolbar) ViewFinder.findView(this, R.id.app_toolbar);
        currentUser = ViewFinder.findView(this , R.id.et_current_account);
        currentPwd = ViewFinder.findView(this, R.id.et_current_password);
        newPwdEdit = (EditText) ViewFinder.findView(this, R.id.et_new_password);
        confirmNewPwdEdit = (EditText) ViewFinder.findView(this, R.id.et_confirm_new_password);
        newPwdVisibilityCheck = (CheckBox) ViewFinder.findView(this, R.id.checkbox_pwd_visibility);
        confirmPwdVisibilityCheck = (CheckBox) ViewFinder.findView(this, R.id.checkbox_pwd_confirm_visibility);

        // Each checkbox is tied to its own field, so the new and confirm passwords toggle
        // visibility independently.
        Passwords.bindPasswordVisible(newPwdVisibilityCheck, newPwdEdit);
        Passwords.bindPasswordVisible(confirmPwdVisibilityCheck, confirmNewPwdEdit);

        ViewFinder.findView(this, R.id.btn_submit).setOnClickListener(this);
        // The account field starts with the stored user name but stays editable, and whatever it
        // holds at submit is sent.
        currentUser.setText(LoginPrefs.getInstance().getUser());
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_submit) {
            // checkInput returns true when it found a problem and already showed a toast, so true
            // means stop here.
            if (checkInput()) return;
            resetPwd();
        }
    }

    private void resetPwd() {
        // Field values are read and trimmed on the UI thread into finals before the task starts,
        // because doTask runs on the pool and the anonymous class can only capture final values.
        final String newPwd = getTextFromEdit(newPwdEdit);
        final String oldPwd = getTextFromEdit(currentPwd);
        final String name = getTextFromEdit(currentUser);

        new ProgressDialogTask<Void, Void, ApiResponseWithMessage>(getSupportFragmentManager(), null) {

            @Override
            protected ApiResponseWithMessage doTask(Void... voids) throws Exception {
                // The new password is passed as both new and confirmation, since checkInput has
                // already required the two fields to match.
                return PartnerModel.model().modifyPassword(name, oldPwd, newPwd, newPwd);
            }

            @Override
            protected void onStart() {
                super.onStart();
                showIndeterminate("正在重置密码");
            }

            @Override
            protected void onSuccess(ApiResponseWithMessage response) {
                super.onSuccess(response);
                Toaster.show(ResetPasswordActivity.this, "重置成功");
                // Clearing the stored password and turning off auto-login means the login screen
                // starts without the old credentials.
                LoginPrefs.getInstance().updatePassword("");
                LoginPrefs.getInstance().updateAutoLogin(false);
                Intent intent = LoginActivity.actionView(ResetPasswordActivity.this);
                // Adds CLEAR_TASK to the intent from LoginActivity.actionView, asking that the
                // screens below the login screen be removed.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                ResetPasswordActivity.this.startActivity(intent);
            }

            @Override
            protected void onException(Exception e) {
                super.onException(e);
                Toaster.show(ResetPasswordActivity.this, e, "重置密码失败");
            }
        }.executeOnDefaultThreadPool();
    }

    /**
     * Stops at the first failure, in this order: empty new password, empty confirmation, then
     * mismatch. The comparison is after trimming, so "abc" and " abc " count as equal. The account
     * and current password are not checked, so an empty current password is sent as "".
     */
    private boolean checkInput() {
        if (TextUtils.isEmpty(getTextFromEdit(newPwdEdit))) {
                    Toaster.show(this, "请输入新密码");
            return true;
                }
        if (TextUtils.isEmpty(getTextFromEdit(confirmNewPwdEdit))) {
            Toaster.show(this, "请再次输入新密码");
            return true;
            }
        if (!newPwdEdit.getText().toString().trim().equals(confirmNewPwdEdit.getText().toString().trim())) {
            Toaster.show(this, "两次密码不一致");
            return true;
        }
        return false;
    }

    private static String getTextFromEdit(EditText editText) {
        // A null field gives "" rather than null, so callers can pass the result straight to the
        // request.
        return editText == null ? "" : editText.getText().toString().trim();
    }
}
