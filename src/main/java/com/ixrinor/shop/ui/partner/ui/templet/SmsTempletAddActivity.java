/*
 * Form for writing an SMS template with a name, a sort number and content. When started with a
 * template extra, it fills in the fields, and submitting edits that template by its id; without
 * one, submitting creates a new template. Each submit first checks that no field is blank. It then
 * sends the field text in a background task and, on success, opens the template list.
 */
package com.ixrinor.shop.ui.partner.ui.templet;

import android.app.Activity;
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
import com.ixrinor.shop.ui.partner.data.api.CollectCustomerRequest;
import com.ixrinor.shop.ui.partner.data.model.SmsTemplet;
import com.ixrinor.shop.ui.partner.ui.infolist.SmsTempletListActivity;
import com.ixrinor.shop.ui.partner.view.Toaster;

//模板详情
public class SmsTempletAddActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Extra key that actionView writes and onCreate reads; whether it holds a value decides
     * between edit and create mode.
     */
    private static final String EXTRA_TEMPLET = "templet";
    Button submitButton;
    Activity mContext;
    EditText etTempletName;
    EditText etSortNumber;
    EditText etContent;

    private static final int MAX_UPLOAD_IMAGE_SIZE = 1;
    private static final String CHOOSE_KEY_ID = "chooseId";
    private static final String EXTRA_MOBILE = "mobile";
    private Toolbar appToolbar;
    private SmsTemplet smsTemplet;

    CollectCustomerRequest collectCustomerRequest;


    /**
     * A null templet makes getSerializableExtra return null in onCreate, so the screen opens in
     * create mode.
     */
    public static Intent actionView(Context context, SmsTemplet templet) {
        return new Intent(context, SmsTempletAddActivity.class).putExtra(EXTRA_TEMPLET, templet);
    }

    //System entry and initialization
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pt_activity_add_sms_templet);
        mContext = this;

        ViewFinder finder=new ViewFinder(this);
        initView(finder);
        NavHelper.setupToolbarNav(this, appToolbar);

        //传过来的详情
        if(getIntent().getSerializableExtra(EXTRA_TEMPLET) != null) {
            smsTemplet =(SmsTemplet) getIntent().getSerializableExtra(EXTRA_TEMPLET);
            renderData(smsTemplet);
        }
    }


    //findViewBy and Listeners
    public void initView(ViewFinder finder) {
        appToolbar = (Toolbar) finder.find(R.id.app_toolbar);
        etTempletName = (EditText) finder.find(R.id.templet_name);
        etSortNumber = (EditText) finder.find(R.id.et_sort_number);
        etContent = (EditText) finder.find(R.id.et_comment);
        submitButton = (Button) finder.find(R.id.submit_button);
        submitButton.setOnClickListener(this);
    }

    public void renderData(SmsTemplet smsTemplet) {
            etTempletName.setText(smsTemplet.mc);
            // Concatenating with "" hands setText text; a numeric pxh passed bare would pick the
            // setText(int) overload, which reads its argument as a string resource id.
            etSortNumber.setText(smsTemplet.pxh+"");
            etContent.setText(smsTemplet.nr);
    }

    private void putSmsTemplet() {
        // checkData returns true when a field is blank, so a true result stops the submit before
        // any task starts.
        if (checkData())
            return;
        new ProgressDialogTask<Void, Void, ApiResponseWithMessage>(getSupportFragmentManager(), null) {

            @Override
            protected ApiResponseWithMessage doTask(Void... voids) throws Exception {

                // Field text is sent untrimmed and the sort number stays a string; trimming is
                // used only by checkData to reject blank input.
                String name = etTempletName.getText().toString();
                String sort = etSortNumber.getText().toString();
                String content = etContent.getText().toString();
                if(smsTemplet != null){
                    // Integer.parseInt throws if the template id is not a plain integer, and the
                    // edit call is then never made.
                    return PartnerModel.model().editSmsTempletInfo(Integer.parseInt(smsTemplet.id), sort,name,content);
                }else {
                    return PartnerModel.model().putSmsTempletInfo(null, sort,name,content);
                }
            }

            @Override
            protected void onStart() {
                super.onStart();
                this.showIndeterminate("提交数据...");
            }

            @Override
            protected void onSuccess(ApiResponseWithMessage result) {
                super.onSuccess(result);
                Toaster.show(SmsTempletAddActivity.this, "模板数据添加成功!");
                // Opens the list with argument "0" on top of this screen, which is not finished
                // here.
                startActivity(SmsTempletListActivity.actionView(mContext, "0"));
            }

            @Override
            protected void onException(Exception e) {
                super.onException(e);
                Toaster.show(SmsTempletAddActivity.this, e, "网络错误");
            }
        }.executeOnDefaultThreadPool();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.submit_button) {
            putSmsTemplet();
        }
    }

    /**
     * Checks the name, the sort number and the content in that order, and reports only the first
     * blank one; input of only whitespace counts as blank.
     */
    private boolean checkData() {

        if (TextUtils.isEmpty(etTempletName.getText().toString().trim())) {
            Toaster.show(mContext, "模板名不能为空");
            return true;
        }
        if (TextUtils.isEmpty(etSortNumber.getText().toString().trim())) {
            Toaster.show(mContext, "拍序号不能为空");
            return true;
        }

        if (TextUtils.isEmpty(etContent.getText().toString().trim())) {
            Toaster.show(mContext, "模板内容不能为空");

            return true;
        }

        return false;
    }
}
