/*
 * Shows UserRecharge records in a list, using the AbsDataSetListActivity loading flow and
 * UserRechargeAdapter rows. The data is loaded once in onCreate. A custom UI controller adds
 * swipeLayoutNetworkFail as a state view that can be refreshed by swiping. A DataException during
 * a load shows only that layout, while other errors get the base error view. The activity is
 * registered on PartnerModel's UI bus from onCreate until onDestroy.
 */
package com.ixrinor.shop.ui.partner.ui.infolist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.sylalor.app.common.app.NavHelper;
import com.sylalor.app.common.data.DataException;
import com.sylalor.app.common.ui.dataset.AbsDataSetListActivity;
import com.sylalor.app.common.ui.dataset.DataSetHeaderListUiController;
import com.sylalor.app.common.ui.dataset.DataSetLoadAction;
import com.sylalor.app.common.widget.ViewFinder;
import com.sylalor.app.common.widget.compat.ArrayAdapter;
import com.ixrinor.shop.ui.partner.PartnerModel;
import com.ixrinor.shop.ui.partner.R;
import com.ixrinor.shop.ui.partner.data.model.UserRecharge;

import java.util.Set;

public class UserRechargeListActivity extends AbsDataSetListActivity<UserRecharge> implements View.OnClickListener {
    private Toolbar appToolBar;
    private SwipeRefreshLayout swipeLayoutNetworkFail;
    private UserRechargeAdapter adapter;

    public static Intent actionView(Context context) {
        return new Intent(context, UserRechargeListActivity.class);
    }

    @Override
    public View onCreateView() {
        return LayoutInflater.from(this).inflate(R.layout.pt_activity_user_recharge_list, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PartnerModel.uiBus().register(this);
        initView();
        // request runs after initView, so swipeLayoutNetworkFail is already looked up when a load
        // result can arrive.
        request();
    }

    private void initView() {
        appToolBar = ViewFinder.findView(this, R.id.app_toolbar);
        swipeLayoutNetworkFail = ViewFinder.findView(this, R.id.swipe_refresh_network_fail);
        NavHelper.setupToolbarNav(this, appToolBar);

    }

    @Override
    protected ArrayAdapter<UserRecharge> createDataSetAdapter(ListView list) {
        adapter = new UserRechargeAdapter(this);
        return adapter;
    }

    @Override
    protected DataSetHeaderListUiController<UserRecharge> createUiController(View content) {
        // The anonymous subclass's initializer adds swipeLayoutNetworkFail to swipeLayouts, so a
        // swipe on it triggers the controller's reload.
        return new UiController(content) {
            {
                // Show the swipe layout for easy reloading
                swipeLayouts.add(swipeLayoutNetworkFail);
            }

            @Override
            protected Set<View> stateViews() {
                // Adding the layout to the base set lets showOnly hide it again when another
                // state, such as content or loading, is shown.
                Set<View> views = super.stateViews();
                views.add(swipeLayoutNetworkFail);
                return views;
            }

            @Override
            protected void showErrorView(DataSetLoadAction action, Exception exception) {
                // Only DataException gets the swipe-to-retry layout. Other exceptions, or a
                // missing layout, fall through to the base error view.
                if (exception instanceof DataException) {
                    // If in networkFail layout
                    if (swipeLayoutNetworkFail != null) {
                        showOnly(swipeLayoutNetworkFail);
                        return;
                    }
                }
                // Call super
                super.showErrorView(action, exception);
            }
        };
    }

    @Override
    public void onResume() {
        // Loading stays in onCreate, so coming back to this screen does not fetch the list again.
        super.onResume();
    }

    private void request() {
        // Resetting first means the load fills an empty list.
        presenter().reset();
        presenter().load(PartnerModel.model().getUserRechargeList());
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy balances the register call in onCreate.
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


}
