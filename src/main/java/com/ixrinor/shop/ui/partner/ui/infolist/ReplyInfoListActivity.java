/*
 * Shows the reply records for one day that the user picks. onCreate finds the views, prepares a
 * day-picker popup, writes today's date into selectTime and loads the list. Confirming a day in
 * the popup rewrites that text and loads again. request reads its day only from selectTime's text,
 * so the shown date and the loaded rows come from the same value. The adapter and the loading come
 * from AbsDataSetListActivity through createDataSetAdapter and presenter().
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
import com.ixrinor.shop.ui.partner.data.model.UserReplyInfo;
import com.ixrinor.shop.ui.partner.view.SelectTimeWithDayPopupWindow;
import com.ixrinor.shop.ui.partner.view.Toaster;

import java.util.Calendar;
import java.util.Date;

public class ReplyInfoListActivity extends AbsDataSetListActivity<UserReplyInfo> {

    private Toolbar appToolBar;
    public static final String CUSTOMER_ID = "customer_id";
    private ReplyInfoAdapter adapter;
    private SwipeRefreshLayout swipeLayoutNetworkFail;
    private TextView selectTime;
    private SelectTimeWithDayPopupWindow timePopupWindow;
    private final int PAGE_SIZE = 20;

    /**
     * Builds an explicit intent for this screen and adds no extras.
     */
    public static Intent actionView(Context context) {
        return new Intent(context, ReplyInfoListActivity.class);
    }


    @Override
    public View onCreateView() {

        return LayoutInflater.from(this).inflate(R.layout.pt_activity_user_reply_list, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run first because selectTime stays null until it is found. request must
        // run last because it reads the date that the line before it writes.
        initView();
        createTimeSelect();
        selectTime.setText(DateTimeUtils.getDate(new Date()));
        request();
    }

    private void createTimeSelect() {
        // The null check keeps one popup for the activity. Each call still resets the popup to the
        // current time and replaces its listener.
        if (timePopupWindow == null) {
            timePopupWindow = new SelectTimeWithDayPopupWindow(this);
        }
        timePopupWindow.setCurrentTime();
        timePopupWindow.setIConfirmListenre(new SelectTimeWithDayPopupWindow.IConfirmListener() {
            @Override
            public void onConfirm(Date date) {
                // A null date shows a toast and leaves the shown date and the list as they were.
                if (date == null) {
                    Toaster.show(ReplyInfoListActivity.this, "日期选择结果为空");
                    return;
                }
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                // The text is written before request because request reads the day back from
                // selectTime, not from date.
                selectTime.setText(DateTimeUtils.getDate(calendar.getTime()));
                request();
            }
        });
    }


    private void initView() {
        appToolBar = ViewFinder.findView(this, R.id.app_toolbar);
        swipeLayoutNetworkFail = ViewFinder.findView(this, R.id.swipe_refresh_network_fail);
        NavHelper.setupToolbarNav(this, appToolBar);
        selectTime = ViewFinder.findView(this, R.id.select_time);
        selectTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // showAtLocation uses selectTime only for its window. The popup sits at the bottom
                // of that window, centred horizontally, with no offset.
                timePopupWindow.showAtLocation(selectTime, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });
    }


    @Override
    protected ArrayAdapter<UserReplyInfo> createDataSetAdapter(ListView rvList) {
        // The field keeps the same adapter instance that is handed to the base class.
        adapter = new ReplyInfoAdapter(this);
        return adapter;
    }


    private void request() {

        presenter().reset();

        // Each load starts with a reset presenter. The day is passed exactly as
        // DateTimeUtils.getDate formatted it into selectTime.
        presenter().load(PartnerModel.model().getUserReplyInfo(selectTime.getText().toString()));
    }
}
