/*
 * Shows SendSmsStatisticsInfo records in a list, with loading and display handled by
 * AbsDataSetListActivity and rows drawn by SendSmsStatisticsAdapter. onCreate wires the toolbar
 * and starts one load from PartnerModel; nothing here reloads the data later.
 */
package com.ixrinor.shop.ui.partner.ui.infolist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.sylalor.app.common.app.NavHelper;
import com.sylalor.app.common.ui.dataset.AbsDataSetListActivity;
import com.sylalor.app.common.widget.ViewFinder;
import com.sylalor.app.common.widget.compat.ArrayAdapter;
import com.ixrinor.shop.ui.partner.PartnerModel;
import com.ixrinor.shop.ui.partner.R;
import com.ixrinor.shop.ui.partner.data.model.SendSmsStatisticsInfo;

public class SendSmsStatisticsListActivity extends AbsDataSetListActivity<SendSmsStatisticsInfo> {
    private Toolbar appToolBar;
    private SendSmsStatisticsAdapter adapter;

    /**
     * Puts no extras on the intent, because the screen always asks for the same statistics list.
     */
    public static Intent actionView(Context context) {
        return new Intent(context, SendSmsStatisticsListActivity.class);
    }

    @Override
    public View onCreateView() {
        return LayoutInflater.from(this).inflate(R.layout.pt_activity_send_sms_statistics_list, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView and request run after super.onCreate, so they use the view and presenter that
        // the base class has set up by then.
        initView();
        request();
    }

    private void initView() {
        appToolBar = ViewFinder.findView(this, R.id.app_toolbar);
        NavHelper.setupToolbarNav(this, appToolBar);

    }

    @Override
    protected ArrayAdapter<SendSmsStatisticsInfo> createDataSetAdapter(ListView list) {
        adapter = new SendSmsStatisticsAdapter(this);
        return adapter;
    }

    private void request() {
        // Resetting before the load means the fetched rows replace what is shown instead of being
        // added to it.
        presenter().reset();
        presenter().load(PartnerModel.model().getSendSmsStatisticsList());
    }

}
