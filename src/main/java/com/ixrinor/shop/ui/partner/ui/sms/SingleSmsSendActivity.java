/*
 * Walks the user through sending one SMS to a list of phone numbers in three pager steps: numbers,
 * content, then a third step. onTabSelect moves the tab strip and the pager together, and it
 * decides whether the toolbar Next button shows. checkFragmentData reads the entered numbers and
 * text straight from the first two live fragments into the shared fields smsPhoneList and
 * smsContent. It then runs a server keyword check, and a check with no keys leads to sendSms.
 * sendSms joins the numbers and their per-number values and closes the screen on success.
 */
package com.ixrinor.shop.ui.partner.ui.sms;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.sylalor.app.common.app.NavHelper;
import com.sylalor.app.common.task.ProgressDialogTask;
import com.sylalor.app.common.util.KeyboardUtils;
import com.sylalor.app.common.widget.Toasts;
import com.sylalor.app.common.widget.ViewFinder;
import com.sylalor.app.skeleton.app.BaseActivity;
import com.ixrinor.shop.ui.partner.PartnerModel;
import com.ixrinor.shop.ui.partner.R;
import com.ixrinor.shop.ui.partner.data.model.CheckKeyWords;
import com.ixrinor.shop.ui.partner.data.model.SendPhoneNumber;
import com.ixrinor.shop.ui.partner.data.model.SendSingleSmsResult;
import com.ixrinor.shop.ui.partner.data.model.TabEntity;
import com.ixrinor.shop.ui.partner.view.NoScrollViewPager;
import com.ixrinor.shop.ui.partner.view.Toaster;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * 短信单条发送
 */
public class SingleSmsSendActivity extends BaseActivity implements OnTabSelectListener {

    private Button appToolbarNext;
    private CommonTabLayout commonTabLayout;
    private NoScrollViewPager viewPager;
    private SingleSmsSendPagerAdapter pagerAdapter;
    private Toolbar appToolBar;
    /**
     * Rebuilt by each checkFragmentData call from the non-empty rows of the number list; it holds
     * copies rather than the adapter's own items, and sendSms reads it later.
     */
    private List<SendPhoneNumber> smsPhoneList = new ArrayList<>();
    /**
     * Set from the content page by checkFragmentData and read by sendSms; the keyword check uses
     * the value passed to it instead.
     */
    private String smsContent; //短信内容

    //Activity Open Entry
    public static Intent actionView(Context context) {
        // Carries no extras.
        return new Intent(context, SingleSmsSendActivity.class);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pt_single_sms_send_activity);
        initView();
        // A recreated screen shows the tab it was on, with the tab strip and Next in step.
        if (savedInstanceState != null) {
            onTabSelect(savedInstanceState.getInt("position"));
        }
    }

    private void initView() {
        appToolBar = (Toolbar) ViewFinder.findView(this, R.id.app_toolbar);
        NavHelper.setupToolbarNav(this, appToolBar);

        commonTabLayout = (CommonTabLayout) ViewFinder.findView(this, R.id.common_tab_layout);
        viewPager = (NoScrollViewPager) ViewFinder.findView(this, R.id.viewpager);
        // With three pages, a limit of 2 keeps the fragment of every page alive whichever page is
        // shown, so checkFragmentData can read input from pages 0 and 1 while page 2 is on screen.
        viewPager.setOffscreenPageLimit(2);
        pagerAdapter = new SingleSmsSendPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        commonTabLayout.setTabData(getTabData());
        commonTabLayout.setOnTabSelectListener(this);

        appToolbarNext = (Button) ViewFinder.findView(this, R.id.app_toolbar_next);
        appToolbarNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Next advances one step and is hidden on the last page, so this button never
                // pushes the index past 2.
                int currentItemIndex = viewPager.getCurrentItem();
                onTabSelect(currentItemIndex + 1);
                KeyboardUtils.hideKeyboard(appToolBar);
            }
        });
    }

    /**
     * The order must match the pager's page positions, because onTabSelect makes tab i select page
     * i.
     */
    private ArrayList<CustomTabEntity> getTabData() {
        ArrayList<CustomTabEntity> list = new ArrayList<>();

        list.add(new TabEntity("①输入号码", R.drawable.pt_information_pressed, R.drawable.pt_information_normal));
        list.add(new TabEntity("②输入内容", R.drawable.pt_information_product_pressed, R.drawable.pt_information_product_normal));
        list.add(new TabEntity("③提交发送", R.drawable.pt_information_product_pressed, R.drawable.pt_information_product_normal));

        return list;
    }

    //检验输入数据
    public void checkFragmentData(String time) {
        //检验输入号码条目
        smsPhoneList.clear();
        // On a FragmentPagerAdapter, instantiateItem returns the fragment already attached for
        // that position when one exists, so this reads the live number page and its list adapter
        // rather than a fresh empty one.
        SingleSmsInputNumberFragment numberFragment = (SingleSmsInputNumberFragment) viewPager.getAdapter().instantiateItem(viewPager, 0);
        SingleSmsInputNumberAdapterAdapter adapter = (SingleSmsInputNumberAdapterAdapter) numberFragment.listView.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            SendPhoneNumber number = (SendPhoneNumber) adapter.getItem(i);
            Timber.d("number is  :" + number.phoneNumber);
            // Rows with a null or empty number are skipped; value is copied as is and may be null,
            // which sendSms turns into an empty slot.
            if (number.phoneNumber != null && !"".equals(number.phoneNumber)) {
                SendPhoneNumber newPhone = new SendPhoneNumber();
                newPhone.phoneNumber = number.phoneNumber;
                newPhone.value = number.value;
                smsPhoneList.add(newPhone);
            }
        }
        // With no usable number the user is sent back to step 0, and nothing is checked or sent.
        if (smsPhoneList.size() <= 0) {
            onTabSelect(0);
            Toaster.show(this, "手机号码不可以为空");
            return;
        }

        //获取输入内容
        SingleSmsInputContentFragment contentFragment = (SingleSmsInputContentFragment) viewPager.getAdapter().instantiateItem(viewPager, 1);

        smsContent = contentFragment.tvContent.getText().toString();
        // Empty content sends the user back to step 1; the numbers already collected stay in
        // smsPhoneList until the next call clears them.
        if (smsContent == null || "".equals(smsContent)) {
            onTabSelect(1);
            Toaster.show(this, "短信内容不可以为空");
            return;
        }

        // The send happens only after this asynchronous check succeeds, so this method returns
        // before anything is sent.
        checkKeyWordsSmsContent(smsContent, time);

    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same key that onCreate reads back.
        outState.putInt("position", commonTabLayout.getCurrentTab());
    }

    @Override
    public void onTabSelect(int position) {
        commonTabLayout.setCurrentTab(position);
        viewPager.setCurrentItem(position);
        KeyboardUtils.hideKeyboard(viewPager);
        // This reads the pager's index after the move, so Next shows on the numbers and content
        // steps and is hidden on the last one.
        if (viewPager.getCurrentItem() == 0 || viewPager.getCurrentItem() == 1) {
            appToolbarNext.setVisibility(View.VISIBLE);
        } else {
            appToolbarNext.setVisibility(View.GONE);
        }
    }

    @Override
    public void onTabReselect(int position) {

    }

    public void sendSms(String time) {
        new ProgressDialogTask<Void, Void, SendSingleSmsResult>(getSupportFragmentManager(), null) {
            @Override
            protected void onStart() {
                super.onStart();
                showIndeterminate("正在发送数据");
            }

            @Override
            protected SendSingleSmsResult doTask(Void... params) throws Exception {
                // Each number and each value is followed by ';', giving two parallel lists of
                // equal length; for example, numbers A and B with values "x" and null give phones
                // "A;B;" and values "x;;".
                StringBuffer phones = new StringBuffer();
                StringBuffer values = new StringBuffer();
                for (SendPhoneNumber phone : smsPhoneList) {
                    phones.append(phone.phoneNumber + ";");
                    values.append((phone.value == null ? "" : phone.value) + ";");
                }
                return PartnerModel.model().sendSingleSms(smsContent, values.toString(), phones.toString(), time, "0");
            }

            @Override
            protected void onSuccess(SendSingleSmsResult result) {
                super.onSuccess(result);
                Toaster.show(SingleSmsSendActivity.this, "发送成功");
                // Shows a plain success toast, then one with the server's counts of sent and
                // failed messages, and then closes the screen.
                Toasts.show(SingleSmsSendActivity.this, "发送成功，成功" + result.suc + "条,失败" + result.fail + "条");
                SingleSmsSendActivity.this.finish();
            }

            @Override
            protected void onException(Exception e) {
                super.onException(e);
                Toaster.show(SingleSmsSendActivity.this, e, "系统异常");
            }
        }.executeOnDefaultThreadPool();
    }

    /**
     * The smsContent parameter shadows the field. The task checks the value passed in.
     */
    public void checkKeyWordsSmsContent(String smsContent, String time) {
        new ProgressDialogTask<Void, Void, CheckKeyWords>(getSupportFragmentManager(), null) {
            @Override
            protected void onStart() {
                super.onStart();
                showIndeterminate("正在发送数据");
            }

            @Override
            protected CheckKeyWords doTask(Void... params) throws Exception {
                return PartnerModel.model().checkKeyWords(smsContent);
            }

            @Override
            protected void onSuccess(CheckKeyWords result) {
                super.onSuccess(result);
                // A null or empty keys string lets the send go ahead with the same time; otherwise
                // the user returns to the content step and the toast lists the keys that were
                // found.
                if (result.keys == null || "".equals(result.keys)) {
                    sendSms(time);
                } else {
                    onTabSelect(1);

                    Toaster.show(SingleSmsSendActivity.this, "短信内容含有违法关键字:" + result.keys + ",修改后再试.");
                }
            }

            @Override
            protected void onException(Exception e) {
                super.onException(e);
                Toaster.show(SingleSmsSendActivity.this, e, "网络错误");
            }
        }.executeOnDefaultThreadPool();
    }


}
