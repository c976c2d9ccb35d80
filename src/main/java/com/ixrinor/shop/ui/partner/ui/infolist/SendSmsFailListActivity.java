/*
 * Lists failed send records for one day chosen by the user, and follows the same flow as the other
 * day-based lists in this package. onCreate finds the views, builds the day-picker popup, shows
 * today's date and loads. Confirming a new day rewrites selectTime and loads again. selectTime's
 * text is the only input request reads, and SendSmsFailListAdapter draws the rows.
 */
package com.ixrinor.shop.ui.partner.ui.infolist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sylalor.app.common.app.NavHelper;
import com.sylalor.app.common.ui.dataset.AbsDataSetListActivity;
import com.sylalor.app.common.util.DateTimeUtils;
import com.sylalor.app.common.widget.ViewFinder;
import com.sylalor.app.common.widget.compat.ArrayAdapter;
import com.ixrinor.shop.ui.partner.PartnerModel;
import com.ixrinor.shop.ui.partner.R;
import com.ixrinor.shop.ui.partner.data.model.SendFailSmsInfo;
import com.ixrinor.shop.ui.partner.view.SelectTimeWithDayPopupWindow;
import com.ixrinor.shop.ui.partner.view.Toaster;

import java.util.Calendar;
import java.util.Date;

public class SendSmsFailListActivity extends AbsDataSetListActivity<SendFailSmsInfo> {

    private Toolbar appToolBar;
    private TextView selectTime;
    private SelectTimeWithDayPopupWindow timePopupWindow;
    private SendSmsFailListAdapter adapter;

    public static Intent actionView(Context context) {
        return new Intent(context, SendSmsFailListActivity.class);
    }


    @Override
    public View onCreateView() {
        return LayoutInflater.from(this).inflate(R.layout.pt_activity_send_sms_fail_list, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters: createTimeSelect and setText both need selectTime from initView, and
        // request needs the date text that setText writes.
        initView();
        createTimeSelect();
        selectTime.setText(DateTimeUtils.getDate(new Date()));
        request();
    }

    private void initView() {
        appToolBar = ViewFinder.findView(this, R.id.app_toolbar);
        NavHelper.setupToolbarNav(this, appToolBar);
        selectTime = ViewFinder.findView(this, R.id.select_time);
        selectTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // timePopupWindow is set in createTimeSelect, which onCreate calls before any
                // click can reach this listener.
                timePopupWindow.showAtLocation(selectTime, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });
    }

    private void createTimeSelect() {
        // The popup is created only once, but each call resets it to the current time and sets a
        // new confirm listener.
        if (timePopupWindow == null) {
            timePopupWindow = new SelectTimeWithDayPopupWindow(this);
        }
        timePopupWindow.setCurrentTime();
        timePopupWindow.setIConfirmListenre(new SelectTimeWithDayPopupWindow.IConfirmListener() {
            @Override
            public void onConfirm(Date date) {
                // With no date, the user gets a toast and no reload happens.
                if (date == null) {
                    Toaster.show(SendSmsFailListActivity.this, "日期选择结果为空");
                    return;
                }
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                // The same formatter as the initial date is used, so request always gets text in
                // one format.
                selectTime.setText(DateTimeUtils.getDate(calendar.getTime()));
                request();
            }
        });
    }

    @Override
    protected ArrayAdapter<SendFailSmsInfo> createDataSetAdapter(ListView rvList) {
        // The adapter is stored in a field and also returned to the base class, which owns the
        // list binding.
        adapter = new SendSmsFailListAdapter(this);
        return adapter;
    }


    private void request() {

        presenter().reset();

        // The presenter is reset before each load, so every day change starts a fresh load from
        // the selectTime text.
        presenter().load(PartnerModel.model().getFailSendSmsList(selectTime.getText().toString()));
    }
}
