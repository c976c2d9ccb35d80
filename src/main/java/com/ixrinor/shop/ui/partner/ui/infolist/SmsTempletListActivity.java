/*
 * Lists SMS templates of the type given in the launch intent and works in one of two modes. In
 * select mode a tapped template's text is returned to the caller. Otherwise the tapped template
 * opens in SmsTempletAddActivity, and a toolbar menu item opens it empty to add a new one. The
 * list is fetched again on every onResume and on each DelTempletEvent from PartnerModel's UI bus.
 * The subscription lasts from onCreate to onDestroy.
 */
package com.ixrinor.shop.ui.partner.ui.infolist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import com.sylalor.app.common.app.NavHelper;
import com.sylalor.app.common.ui.dataset.AbsDataSetListActivity;
import com.sylalor.app.common.widget.ViewFinder;
import com.sylalor.app.common.widget.compat.ArrayAdapter;
import com.ixrinor.shop.ui.partner.PartnerModel;
import com.ixrinor.shop.ui.partner.R;
import com.ixrinor.shop.ui.partner.data.model.SmsTemplet;
import com.ixrinor.shop.ui.partner.event.DelTempletEvent;
import com.ixrinor.shop.ui.partner.ui.templet.SmsTempletAddActivity;
import com.squareup.otto.Subscribe;

public class SmsTempletListActivity extends AbsDataSetListActivity<SmsTemplet> implements View.OnClickListener {
    /**
     * Intent extra keys and values shared with callers. SMS_TEMPLET_TYPE carries the type string
     * passed to getSmsTempletList, and SMS_TEMPLET_ACTION turns on select mode.
     */
    public static final String SMS_TEMPLET_ACTION = "action";
    public static final int SMS_TEMPLET_ACTION_SELECT = 0x01;
    public static final String SMS_TEMPLET_TYPE = "op";
    public static final String SMS_TEMPLET_TYPE_VALUE = "1";
    public static final String SMS_TEMPLET_TYPE_SINGLE_VALUE = "2";
    public static final String CUSTOMER_ID = "customer_id";
    private final int PAGE_SIZE = 20;
    private Toolbar appToolBar;
    private SwipeRefreshLayout swipeLayoutNetworkFail;
    private SmsTempletAdapter adapter;
    private String templetType;
    /**
     * Defaults to 0 when the extra is absent. Only an intent built by actionViewSelectTemplet,
     * carrying 0x01, turns on select mode.
     */
    private int selectAction = 0;

    public static Intent actionView(Context context, String templetType) {
        Intent intent = new Intent(context, SmsTempletListActivity.class);
        intent.putExtra(SMS_TEMPLET_TYPE, templetType);
        return intent;
    }

    /**
     * Use with startActivityForResult: the chosen template comes back under the "templet" extra.
     */
    public static Intent actionViewSelectTemplet(Context context, String templetType) {
        Intent intent = new Intent(context, SmsTempletListActivity.class);
        intent.putExtra(SMS_TEMPLET_TYPE, templetType);
        intent.putExtra(SMS_TEMPLET_ACTION, SMS_TEMPLET_ACTION_SELECT);
        return intent;
    }

    @Override
    public View onCreateView() {
        return LayoutInflater.from(this).inflate(R.layout.pt_activity_sms_templet_list, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering in onCreate and unregistering in onDestroy keeps the subscription alive even
        // while the screen is in the background.
        PartnerModel.uiBus().register(this);
        // The type is read before any load. The first request comes in onResume, which runs after
        // onCreate.
        templetType = getIntent().getStringExtra(SMS_TEMPLET_TYPE);
        selectAction = getIntent().getIntExtra(SMS_TEMPLET_ACTION, 0);
        initView();

    }

    private void initView() {
        appToolBar = ViewFinder.findView(this, R.id.app_toolbar);
        appToolBar.inflateMenu(R.menu.pt_sms_templet_add);
        swipeLayoutNetworkFail = ViewFinder.findView(this, R.id.swipe_refresh_network_fail);
        NavHelper.setupToolbarNav(this, appToolBar);
        appToolBar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.templet_add) {
                    // Passing null opens the add screen with no template, whereas a list tap
                    // passes the tapped item.
                    startActivity(SmsTempletAddActivity.actionView(SmsTempletListActivity.this, null));
                }
                // Returns true for every menu item, so any menu click counts as handled, even if
                // it was not templet_add.
                return true;
            }
        });
    }

    @Override
    protected ArrayAdapter<SmsTemplet> createDataSetAdapter(ListView list) {
        adapter = new SmsTempletAdapter(this, getSupportFragmentManager());
        return adapter;
    }

    @Override
    protected void onListItemClick(ListView list, View v, int position, long id) {
        super.onListItemClick(list, v, position, id);
        // In select mode only the template's nr text is sent back with result code 0x00, and the
        // screen then closes.
        if (selectAction == SMS_TEMPLET_ACTION_SELECT) {
            Intent intent = new Intent();
            intent.putExtra("templet", adapter.getItem(position).nr);
            setResult(0x00, intent);
            finish();
        } else {
            startActivity(SmsTempletAddActivity.actionView(this, adapter.getItem(position)));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading here rather than in onCreate means returning from SmsTempletAddActivity shows
        // any added or edited template.
        request();
    }

    private void request() {
        presenter().reset();
        // reset clears the current rows so each reload replaces the list instead of adding to it.
        presenter().load(PartnerModel.model().getSmsTempletList(templetType));
    }

    @Override
    public void onDestroy() {
        PartnerModel.uiBus().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;

        }
    }

    @Subscribe
    public void onEvent(DelTempletEvent event) {
        request();
    }

}
