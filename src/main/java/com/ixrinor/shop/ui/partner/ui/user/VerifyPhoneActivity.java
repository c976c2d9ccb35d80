/*
 * A two-step phone check. First the user requests an SMS code: the button is disabled during the
 * request and shows a 60-second countdown after a successful send. Then the phone number and code
 * are submitted for verification. A successful check returns a User whose customerId is passed to
 * ResetPasswordActivity. countdownTimer is shared between the send callback, which starts it, and
 * onDestroy, which cancels it.
 */
package com.ixrinor.shop.ui.partner.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.sylalor.app.common.app.NavHelper;
import com.sylalor.app.common.task.ProgressDialogTask;
import com.sylalor.app.common.widget.ViewFinder;
import com.sylalor.app.skeleton.app.BaseActivity;
import com.ixrinor.shop.ui.partner.PartnerModel;
import com.ixrinor.shop.ui.partner.R;
import com.ixrinor.shop.ui.partner.data.api.PostMobileVerificationRequest;
import com.ixrinor.shop.ui.partner.data.api.VerificationCodeRequest;
import com.ixrinor.shop.ui.partner.data.model.User;
import com.ixrinor.shop.ui.partner.data.model.VerificationCode;
import com.ixrinor.shop.ui.partner.view.Toaster;

public class VerifyPhoneActivity extends BaseActivity implements View.OnClickListener {

    private Toolbar appToolBar;
    private EditText etPhone;
    private EditText etVerificationCode;
    /**
     * This button also shows the countdown text, and its enabled state and background change with
     * the request and timer.
     */
    private Button getCode;

    public static Intent actionView(Context context) {
        return new Intent(context, VerifyPhoneActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pt_activity_phone_verification);
        appToolBar = (Toolbar) ViewFinder.findView(this, R.id.app_toolbar);
        NavHelper.setupToolbarNav(this, appToolBar);
        initView();
    }

    private void initView() {
        etPhone = (EditText) ViewFinder.findView(this, R.id.et_phone);
        etVerificationCode = (EditText) ViewFinder.findView(this, R.id.et_verify_code);
        getCode = (Button) ViewFinder.findView(this, R.id.btn_get_verify_code);
        getCode.setOnClickListener(this);
        ViewFinder.findView(this, R.id.btn_next_step).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_get_verify_code) {
            // Only the phone is required to request a code; the code field is checked later, in
            // checkInput.
            if (checkPhoneInput()) {
                return;
            }

            String phone = getTextFromEdit(etPhone);

            // Disabled before the request so repeated taps cannot send several codes. It is
            // re-enabled in onException, or by the timer's onFinish after a successful send.
            getCode.setEnabled(false);
            getCode.setBackgroundResource(R.drawable.pt_tag_un_enable);
            sendSmsVerificationCode(phone);

        } else if (id == R.id.btn_next_step) {
            if (checkInput()) {
                return;
            }

            String phone = getTextFromEdit(etPhone);
            String code = getTextFromEdit(etVerificationCode);
            verifyPhone(phone, code);
        }
    }

    private void sendSmsVerificationCode(String phone) {
        new ProgressDialogTask<Void, Void, VerificationCode>(getSupportFragmentManager(), null) {

            @Override
            protected void onStart() {
                super.onStart();
                showIndeterminate("正在发送短信验证码");
            }

            @Override
            protected void onSuccess(VerificationCode verificationCode) {
                super.onSuccess(verificationCode);
                Toaster.show(VerifyPhoneActivity.this, "验证码发送成功");
                // The countdown runs only after a successful send; on failure, the button is
                // restored at once instead.
                countdownTimer.start();
            }

            @Override
            protected void onException(Exception e) {
                super.onException(e);
                Toaster.show(VerifyPhoneActivity.this, "发送验证码失败，请稍后重试");
                // Restores the button so the user can retry without waiting for a countdown.
                getCode.setEnabled(true);
                getCode.setBackgroundResource(R.drawable.pt_btn_blue_right_round);
            }

            @Override
            protected VerificationCode doTask(Void... voids) throws Exception {
                VerificationCodeRequest request = new VerificationCodeRequest();
                request.mobile = phone;
                return PartnerModel.model().sendVerificationCode(request);
            }
        }.executeOnDefaultThreadPool();
    }

    private void verifyPhone(String phone, String verificationCode) {
        new ProgressDialogTask<Void, Void, User>(getSupportFragmentManager(), null) {


            @Override
            protected void onStart() {
                super.onStart();
                showIndeterminate("正在验证");
            }

            @Override
            protected void onSuccess(User user) {
                super.onSuccess(user);
                Toaster.show(VerifyPhoneActivity.this, "验证成功");
                // This screen stays below the reset screen on the back stack.
                startActivity(ResetPasswordActivity.actionView(VerifyPhoneActivity.this, user.customerId));
            }

            @Override
            protected void onException(Exception e) {
                super.onException(e);
                Toaster.show(VerifyPhoneActivity.this, e, "验证失败");
            }

            @Override
            protected User doTask(Void... params) throws Exception {
                PostMobileVerificationRequest request = new PostMobileVerificationRequest();
                request.mobile = phone;
                request.verificationCode = verificationCode;
                return PartnerModel.model().verifyMobile(request);
            }
        }.executeOnDefaultThreadPool();
    }

    /**
     * Counts down 60,000 ms in 1,000 ms ticks. onTick shows whole seconds left by integer
     * division, e.g. 59,800 ms shows "59秒后重新发送".
     */
    private CountDownTimer countdownTimer = new CountDownTimer(60 * 1000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            getCode.setText(millisUntilFinished / 1000 + "秒后重新发送");
        }

        @Override
        public void onFinish() {
            // Re-enables the button, shows "重新发送" and restores the active background, ready for a
            // new request.
            getCode.setEnabled(true);
            getCode.setText("重新发送");
            getCode.setBackgroundResource(R.drawable.pt_btn_blue_right_round);
        }
    };

    /**
     * Returns true at the first empty field, phone first, then code, with a toast for each.
     */
    private boolean checkInput() {
        if (TextUtils.isEmpty(getTextFromEdit(etPhone))) {
            Toaster.show(this, "手机号码不能为空");
            return true;
        }
        if (TextUtils.isEmpty(getTextFromEdit(etVerificationCode))) {
            Toaster.show(this, "验证码不能为空");
            return true;
        }
        return false;
    }

    private boolean checkPhoneInput() {
        if (TextUtils.isEmpty(getTextFromEdit(etPhone))) {
            Toaster.show(this, "手机号码不能为空");
            return true;
        }
        return false;
    }

    private static String getTextFromEdit(EditText editText) {
        // Gives null for a null field, unlike the ResetPasswordActivity version. TextUtils.isEmpty
        // treats null as empty, so the checks above still reject it.
        return editText == null ? null : editText.getText().toString().trim();
    }

    @Override
    protected void onDestroy() {
        // Cancelled before super so no tick or finish call touches the button after the activity
        // is destroyed.
        countdownTimer.cancel();
        super.onDestroy();
    }
}
