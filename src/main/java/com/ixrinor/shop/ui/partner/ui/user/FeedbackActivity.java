/*
 * Collects feedback text and a contact email, checks both, then submits the text in the
 * background. A submit click runs onClick, which trims and checks the content, then calls
 * checkEmail, and calls feedback only when both pass. feedback starts a ProgressDialogTask that
 * shows a progress dialog, calls PartnerModel.commitFeedback off the main thread, and toasts
 * either the server message or a network error. The email is checked but only the content is
 * passed to commitFeedback.
 */
package com.ixrinor.shop.ui.partner.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.sylalor.app.common.app.NavHelper;
import com.sylalor.app.common.data.api.ApiResponseWithMessage;
import com.sylalor.app.common.task.ProgressDialogTask;
import com.sylalor.app.common.widget.ViewFinder;
import com.sylalor.app.skeleton.app.BaseActivity;
import com.ixrinor.shop.ui.partner.PartnerModel;
import com.ixrinor.shop.ui.partner.R;
import com.ixrinor.shop.ui.partner.util.MobileCheckUtil;
import com.ixrinor.shop.ui.partner.view.Toaster;

/**
 * Description :意见反馈
 */
public class FeedbackActivity extends BaseActivity implements View.OnClickListener{

    private EditText feedbackEdit;
    private EditText feedbackEmail;
    private Button feedbackSubmit;
    /**
     * Holds the last trimmed content read on submit; it is overwritten on each click, even when it
     * turns out empty.
     */
    private String feedbackContent;
    private Toolbar appToolbar;

    public static Intent actionView(Context context) {
        return new Intent(context, FeedbackActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pt_activity_feedback);
        initView();
        NavHelper.setupToolbarNav(this,appToolbar);
    }

    private void initView() {
        appToolbar = ViewFinder.findView(this, R.id.app_toolbar);
        feedbackEdit = ViewFinder.findView(this,R.id.feedback_edit);
        feedbackEmail = ViewFinder.findView(this,R.id.feedback_email);
        feedbackSubmit = ViewFinder.findView(this,R.id.feedback_submit);
        feedbackSubmit.setOnClickListener(this);
    }

    /** 反馈意见
     * @param content
     */
    private void feedback(final String content) {
        // Typed with Integer params only to match executeOnDefaultThreadPool; doTask ignores them
        // and uses the captured content.
        new ProgressDialogTask<Integer,Void,ApiResponseWithMessage>(getSupportFragmentManager(),null) {
            @Override
            protected void onStart() {
                super.onStart();
                showIndeterminate("正在提交");
            }

            @Override
            protected ApiResponseWithMessage doTask(Integer... integers) throws Exception {
                return PartnerModel.model().commitFeedback(content);
            }

            @Override
            protected void onException(Exception e) {
                super.onException(e);
                Toaster.show(FeedbackActivity.this,e,R.string.pt_network_error);
            }

            @Override
            protected void onSuccess(ApiResponseWithMessage apiResponseWithMessage) {
                super.onSuccess(apiResponseWithMessage);
                // Shows the server's message text; the screen stays open, so both fields keep
                // their text for another submit.
                Toaster.show(FeedbackActivity.this,apiResponseWithMessage.message);
            }
        }.executeOnDefaultThreadPool(new Integer[0]);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.feedback_submit) {
            feedbackContent = feedbackEdit.getText().toString().trim();
            if (TextUtils.isEmpty(feedbackContent)) {
                Toaster.show(this, "反馈内容不能为空");
                return;
            }
            // Content is checked before email, so empty content shows only its own toast even when
            // the email is also bad.
            if (!checkEmail()) return;
            feedback(feedbackContent);
        }
    }

    private boolean checkEmail() {
        String email = feedbackEmail.getText().toString().trim();
        // The input was trimmed first, so an all-spaces email counts as empty.
        if(email.equals("")) {
            Toaster.show(this,"邮箱不能为空");
            return false;
        }else{
            // Requires a local part of dot-separated runs of letters, digits and & ' + - = _, then
            // @, at least one domain label followed by a dot, and a last label of letters or
            // hyphens that starts and ends with a letter.
            if(MobileCheckUtil.checkStr(email,"^([&'+\\-\\d=A-Z_a-z]+(?:\\.[&'+\\-\\d=A-Z_a-z]+)*)@((?:[\\dA-Za-z](?:[-\\dA-Za-z]*[\\dA-Za-z])?\\.)+[A-Za-z][-A-Za-z]*[A-Za-z])$")) {
                return true;
            }else {
                Toaster.show(this,"邮箱帐号格式不正确，请重新输入");
                return false;
            }
        }
    }
}
