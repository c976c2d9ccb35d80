/*
 * Runs a three-step wizard for sending an ordinary SMS: a pager holds the number, content and
 * submit pages, and onTabSelect keeps the tab strip, the pager and the toolbar Next button in
 * step. checkFragmentData collects the non-empty numbers from page 0 and the text from page 1, and
 * jumps back to the page that is empty. If both are filled, it starts a keyword check on a
 * background task. Only when that check returns no keys does sendSms start a second task that
 * posts the content, numbers and time, then closes the screen. smsPhoneList and smsContent are
 * filled by checkFragmentData and read by sendSms, so sendSms expects a check to have run first.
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
import com.sylalor.app.common.data.api.ApiResponseWithMessage;
import com.sylalor.app.common.task.ProgressDialogTask;
import com.sylalor.app.common.util.KeyboardUtils;
import com.sylalor.app.common.widget.Toasts;
import com.sylalor.app.common.widget.ViewFinder;
import com.sylalor.app.skeleton.app.BaseActivity;
import com.ixrinor.shop.ui.partner.PartnerModel;
import com.ixrinor.shop.ui.partner.R;
import com.ixrinor.shop.ui.partner.data.model.CheckKeyWords;
import com.ixrinor.shop.ui.partner.data.model.SendPhoneNumber;
import com.ixrinor.shop.ui.partner.data.model.TabEntity;
import com.ixrinor.shop.ui.partner.view.NoScrollViewPager;
import com.ixrinor.shop.ui.partner.view.Toaster;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * 普通短信
 */
public class OrdinarySmsSendActivity extends BaseActivity implements OnTabSelectListener {

    private Toolbar appToolBar;
    private CommonTabLayout commonTabLayout;
    private NoScrollViewPager viewPager;
    private Button appToolbarNext;
    private OrdinarySmsSendPagerAdapter pagerAdapter;
    /**
     * Rebuilt on each check and read inside sendSms's task; holds only numbers that are neither
     * null nor empty.
     */
    private List<String> smsPhoneList = new ArrayList<>();
    /**
     * Set by checkFragmentData; sendSms sends this field, while checkKeyWordsSmsContent's
     * parameter of the same name shadows it.
     */
    private String smsContent;

    public static Intent actionView(Context context) {
        return new Intent(context, OrdinarySmsSendActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pt_ordingary_sms_send_activity);
        initView();
        // A recreated screen shows the tab it was on, with the tab strip and Next in step.
        if (savedInstanceState != null) {
            onTabSelect(savedInstanceState.getInt("position"));
        }
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under "position" so onCreate can restore the tab after recreation.
        outState.putInt("position", commonTabLayout.getCurrentTab());
    }

    private void initView() {
        appToolBar = (Toolbar) ViewFinder.findView(this, R.id.app_toolbar);
        NavHelper.setupToolbarNav(this, appToolBar);
        commonTabLayout = (CommonTabLayout) ViewFinder.findView(this, R.id.common_tab_layout);
        viewPager = (NoScrollViewPager) ViewFinder.findView(this, R.id.viewpager);
        // With three pages, a limit of 2 keeps every page attached, so instantiateItem in
        // checkFragmentData finds the fragments still holding the entered numbers and text.
        viewPager.setOffscreenPageLimit(2);

        pagerAdapter = new OrdinarySmsSendPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        commonTabLayout.setTabData(getTabData());
        commonTabLayout.setOnTabSelectListener(this);
        appToolbarNext = (Button) ViewFinder.findView(OrdinarySmsSendActivity.this, R.id.app_toolbar_next);
        appToolbarNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int currentItem = viewPager.getCurrentItem();
                // Next is visible only on pages 0 and 1, so this goes to page 1 or 2; on page 1 it
                // selects page 2, and onTabSelect then hides Next.
                OrdinarySmsSendActivity.this.onTabSelect(currentItem + 1);
                KeyboardUtils.hideKeyboard(appToolBar);
            }
        });
    }

    /**
     * 收集号码和短信内容，校验后进行关键字检测
     *
     * @param time
     */
    public void checkFragmentData(String time) {
        // 每次核对都重新收集号码
        smsPhoneList.clear();
        // instantiateItem returns the fragment already attached at position 0 rather than a new
        // one. The casts assume page 0 is OrdinarySmsInputNumberFragment and that its list uses
        // OrdinarySmsInputNumberAdapterAdapter.
        OrdinarySmsInputNumberAdapterAdapter adapter = (OrdinarySmsInputNumberAdapterAdapter) ((OrdinarySmsInputNumberFragment) viewPager.getAdapter().instantiateItem(viewPager, 0)).listView.getAdapter();
        Timber.d(">>>>>>>>>>>>>>>>>> order count is :" + adapter.getCount());
        for (int i = 0; i < adapter.getCount(); i++) {
            SendPhoneNumber item = (SendPhoneNumber) adapter.getItem(i);
            Timber.d("number is  :" + item.phoneNumber);
            // Blank rows are skipped, e.g. rows "", "13800000000" and null give a list of one
            // number.
            if (item.phoneNumber != null && !"".equals(item.phoneNumber)) {
                smsPhoneList.add(item.phoneNumber);
            }
        }
        // With no numbers the user goes back to page 0 and the content is not read.
        if (smsPhoneList.size() <= 0) {
            Toaster.show(this, "手机号码不可以为空");
            onTabSelect(0);
        } else {
            OrdinarySmsInputContentFragment contentFragment = (OrdinarySmsInputContentFragment) viewPager.getAdapter().instantiateItem(viewPager, 1);
            smsContent = contentFragment.tvContent.getText().toString();
            if (smsContent == null || "".equals(smsContent)) {
                Toaster.show(this, "短信内容不可以为空");
                onTabSelect(1);
            } else {
                // time is not used here; it is passed through to sendSms once the keyword check
                // passes.
                checkKeyWordsSmsContent(smsContent, time);
            }
        }
    }

    /**
     * Label order must match the pager's page order 0, 1, 2, since tab and page share one index.
     */
    private ArrayList<CustomTabEntity> getTabData() {
        ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
        mTabEntities.add(new TabEntity("①输入号码", R.drawable.pt_information_pressed, R.drawable.pt_information_normal));
        mTabEntities.add(new TabEntity("②输入内容", R.drawable.pt_information_product_pressed, R.drawable.pt_information_product_normal));
        mTabEntities.add(new TabEntity("③提交发送", R.drawable.pt_information_product_pressed, R.drawable.pt_information_product_normal));
        return mTabEntities;
    }

    @Override
    public void onTabSelect(int position) {
        // Both tab taps and code-driven moves come through here, so every page change also hides
        // the keyboard and updates Next.
        commonTabLayout.setCurrentTab(position);
        viewPager.setCurrentItem(position);
        KeyboardUtils.hideKeyboard(viewPager);
        // Reads the position back from the pager, so Next shows on the first two pages and is gone
        // on the submit page.
        if (viewPager.getCurrentItem() == 0 || viewPager.getCurrentItem() == 1)
            appToolbarNext.setVisibility(View.VISIBLE);
        else
            appToolbarNext.setVisibility(View.GONE);
    }

    @Override
    public void onTabReselect(int position) {

    }

    /**
     * 发送
     */
    public void sendSms(final String time) {
        // onStart shows a progress message, doTask does the network call, and onSuccess or
        // onException reports the outcome; the task runs through executeOnDefaultThreadPool.
        new ProgressDialogTask<Void, Void, ApiResponseWithMessage>(getSupportFragmentManager(), null) {
            @Override
            protected void onStart() {
                super.onStart();
                showIndeterminate("正在发送数据");
            }

            @Override
            protected ApiResponseWithMessage doTask(Void... voids) throws Exception {
                StringBuffer stringBuffer = new StringBuffer();
                // A single number is sent as is; several are each followed by ';', e.g. ["a", "b"]
                // gives "a;b;" with a trailing separator.
                if (smsPhoneList.size() == 1) {
                    stringBuffer.append(smsPhoneList.get(0));
                } else {
                    for (String phone : smsPhoneList) {
                        stringBuffer.append(phone + ";");
                    }
                }

                Timber.d(">>>>>>>>>>>>>>>>>>>> send phone is :" + stringBuffer.toString());
                // Sends the checked content, the joined numbers, the time passed in and the fixed
                // last argument "0".
                return PartnerModel.model().sendSms(smsContent, stringBuffer.toString(), time, "0");
            }

            @Override
            protected void onSuccess(ApiResponseWithMessage apiResponseWithMessage) {
                super.onSuccess(apiResponseWithMessage);
                Toaster.show(OrdinarySmsSendActivity.this, "发送成功");
                //返回
                OrdinarySmsSendActivity.this.finish();
            }

            @Override
            protected void onException(Exception e) {
                super.onException(e);
                Toasts.show(OrdinarySmsSendActivity.this, e, "系统异常");
            }
        }.executeOnDefaultThreadPool();
    }

    /**
     * 检测关键词
     *
     * @param smsContent
     * @param time
     */
    public void checkKeyWordsSmsContent(final String smsContent, final String time) {
        new ProgressDialogTask<Void, Void, CheckKeyWords>(getSupportFragmentManager(), null) {
            @Override
            protected void onStart() {
                super.onStart();
                showIndeterminate("正在发送数据");
            }

            @Override
            protected CheckKeyWords doTask(Void... voids) throws Exception {
                // The check sends only the content; the numbers are not part of it.
                return PartnerModel.model().checkKeyWords(smsContent);
            }

            @Override
            protected void onSuccess(CheckKeyWords data) {
                super.onSuccess(data);
                // A non-empty keys value means flagged words were found; they are shown and the
                // user goes back to the content page instead of sending.
                if (null != data.keys && !"".equals(data.keys)) {
                    //返回有关键字的字段
                    Toaster.show(OrdinarySmsSendActivity.this, "短信内容含有违法关键字:" + data.keys + ",修改后再试.");
                    OrdinarySmsSendActivity.this.onTabSelect(1);
                } else {
                    //通过关键字检测后
                    OrdinarySmsSendActivity.this.sendSms(time);
                }

            }

            @Override
            protected void onException(Exception e) {
                super.onException(e);
                // On error nothing is sent and the screen stays on its current page.
                Toaster.show(OrdinarySmsSendActivity.this, e, "网络错误");
            }
        }.executeOnDefaultThreadPool();
    }


}
