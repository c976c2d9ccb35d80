/*
 * Lists send records for a day picked in a popup and mirrors the other day-based list screens
 * here. onCreate prepares the views and popup, shows today's date in selectTime and loads. Each
 * confirmed day replaces that text and triggers another load. request takes the day from
 * selectTime's text, and SendSmsListAdapter draws the rows.
 */
package com.ixrinor.shop.ui.partner.ui.infolist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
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
import com.ixrinor.shop.ui.partner.data.model.SendSmsInfo;
import com.ixrinor.shop.ui.partner.view.SelectTimeWithDayPopupWindow;
import com.ixrinor.shop.ui.partner.view.Toaster;

import java.util.Calendar;
import java.util.Date;

public class SendSmsListActivity extends AbsDataSetListActivity<SendSmsInfo> {

    private Toolbar appToolBar;
    private SwipeRefreshLayout swipeLayoutNetworkFail;

    private TextView selectTime;
    private SelectTimeWithDayPopupWindow timePopupWindow;
    private SendSmsListAdapter adapter;

    public static Intent actionView(Context context) {
        return new Intent(context, SendSmsListActivity.class);
    }


    @Override
    public View onCreateView() {
        return LayoutInflater.from(this).inflate(R.layout.pt_activity_send_sms_list, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView has to run before the calls that touch selectTime, and request comes last so it
        // sees today's date.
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
                // The popup opens at the bottom centre of selectTime's window, with zero offsets.
                timePopupWindow.showAtLocation(selectTime, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });
    }

    private void createTimeSelect() {
        // The existing popup is reused if there is one. It is reset to the current time and given
        // a fresh listener either way.
        if (timePopupWindow == null) {
            timePopupWindow = new SelectTimeWithDayPopupWindow(this);
        }
        timePopupWindow.setCurrentTime();
        timePopupWindow.setIConfirmListenre(new SelectTimeWithDayPopupWindow.IConfirmListener() {
            @Override
            public void onConfirm(Date date) {
                // A null selection is reported with a toast and causes no reload.
                if (date == null) {
                    Toaster.show(SendSmsListActivity.this, "日期选择结果为空");
                    return;
                }
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                // The text must be updated before request, which reads the day from this view.
                selectTime.setText(DateTimeUtils.getDate(calendar.getTime()));
                request();
            }
        });
    }

    @Override
    protected ArrayAdapter<SendSmsInfo> createDataSetAdapter(ListView rvList) {
        // The field holds the instance that the base class binds to the list.
        adapter = new SendSmsListAdapter(this);
        return adapter;
    }


    private void request() {

        presenter().reset();

        // Every load begins with a presenter reset and sends the formatted day text as shown.
        presenter().load(PartnerModel.model().getSendSmsList(selectTime.getText().toString()));
    }
}
