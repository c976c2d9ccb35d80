/*
 * Changes the signed-in user's password. A submit click runs checkInput, and if all three fields
 * are filled, ModifyPassword starts a ProgressDialogTask. That task sends the stored username with
 * the old, new and confirm values to PartnerModel.modifyPassword off the main thread. On success
 * the new password is written back to LoginPrefs and the screen closes; on failure a toast shows
 * and the fields stay as typed.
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

public class ModifyPasswordActivity extends BaseActivity implements View.OnClickListener{

    private EditText currentPwdEdit;
    private EditText newPwdEdit;
    private EditText confirmNewPwdEdit;
    private CheckBox newPwdVisibilityCheck;
    private CheckBox confirmPwdVisibilityCheck;
    private Toolbar appToolBar;

    public static Intent actionView(Context context) {
        return new Intent(context,ModifyPasswordActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pt_activity_modify_password);
        appToolBar = ViewFinder.findView(this,R.id.app_toolbar);
        // Toolbar navigation can be wired before initView only because the toolbar is looked up
        // right above.
        NavHelper.setupToolbarNav(this,appToolBar);
        initView();
    }

    private void initView() {
        currentPwdEdit = ViewFinder.findView(this, R.id.et_current_password);
        newPwdEdit = ViewFinder.findView(this, R.id.et_new_password);
        confirmNewPwdEdit = ViewFinder.findView(this, R.id.et_confirm_new_password);
        newPwdVisibilityCheck = ViewFinder.findView(this, R.id.checkbox_pwd_visibility);
        confirmPwdVisibilityCheck = ViewFinder.findView(this, R.id.checkbox_pwd_confirm_visibility);
        ViewFinder.findView(this, R.id.btn_submit).setOnClickListener(this);
        // Each check box toggles the visibility of its own field; the current-password field has
        // no such toggle.
        Passwords.bindPasswordVisible(newPwdVisibilityCheck, newPwdEdit);
        Passwords.bindPasswordVisible(confirmPwdVisibilityCheck, confirmNewPwdEdit);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_submit) {
            // true from checkInput means a field is empty and a toast was already shown.
            if (checkInput()) return;
            // The values are sent trimmed and, unlike the login screen, without passing through
            // Passwords.password.
            ModifyPassword(currentPwdEdit.getText().toString().trim(),newPwdEdit.getText().toString().trim(),confirmNewPwdEdit.getText().toString().trim());
        }
    }

    /** 修改密码
     * @param oldPwd
     * @param newPwd
     * @param confirmPwd
     */
    private void ModifyPassword(final String oldPwd,final String newPwd, final String confirmPwd) {
        new ProgressDialogTask<Void,Void,ApiResponseWithMessage>(getSupportFragmentManager(),null) {
            @Override
            protected ApiResponseWithMessage doTask(Void... voids) throws Exception {
                // The username comes from LoginPrefs, as stored by the last successful login, not
                // from any field on this screen.
                return PartnerModel.model().modifyPassword(LoginPrefs.getInstance().getUser(),oldPwd,newPwd,confirmPwd);
            }

            @Override
            protected void onStart() {
                showIndeterminate("正在修改密码");
            }

            @Override
            protected void onSuccess(ApiResponseWithMessage apiResponseWithMessage) {
                super.onSuccess(apiResponseWithMessage);
                Toaster.show(ModifyPasswordActivity.this,"修改成功");
                // Keeps the saved password in step with the change, so the login screen can refill
                // the new value next time.
                LoginPrefs.getInstance().updatePassword(newPwd);
                // The screen closes only on success.
                ModifyPasswordActivity.this.finish();
            }

            @Override
            protected void onException(Exception e) {
                super.onException(e);
                Toaster.show(ModifyPasswordActivity.this,e,"修改密码失败");
            }
        }.executeOnDefaultThreadPool(new Void[0]);
    }

    /**
     * Checks current, new, then confirm, stopping at the first empty one with a matching toast;
     * after the trim, whitespace-only input counts as empty.
     */
    private boolean checkInput() {
        if(TextUtils.isEmpty(currentPwdEdit.getText().toString().trim())) {
            Toaster.show(this, "请输入当前密码");
            return true;
        }
        if(TextUtils.isEmpty(newPwdEdit.getText().toString().trim())) {
            Toaster.show(this,"请输入新密码");
            return true;
        }
        if(TextUtils.isEmpty(confirmNewPwdEdit.getText().toString().trim())) {
            Toaster.show(this,"请再次输入新密码");
            return true;
        }
        return false;
    }
}
