/*
 * Looks up records for text typed into inputTime over a period chosen from a popup. Nothing loads
 * in onCreate. Every edit of inputTime and every popup choice calls request. request returns at
 * once while the text is shorter than 11 characters; otherwise it resets the presenter and loads
 * with the text and a period code. The period code is parsed from the QueryField held as
 * dataTime's tag, and it is 1 while no tag is set.
 */
package com.ixrinor.shop.ui.partner.ui.infolist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sylalor.app.common.app.NavHelper;
import com.sylalor.app.common.ui.dataset.AbsDataSetListActivity;
import com.sylalor.app.common.widget.ViewFinder;
import com.sylalor.app.common.widget.compat.ArrayAdapter;
import com.ixrinor.shop.ui.partner.PartnerModel;
import com.ixrinor.shop.ui.partner.R;
import com.ixrinor.shop.ui.partner.data.model.DateSelectField;
import com.ixrinor.shop.ui.partner.data.model.QueryField;
import com.ixrinor.shop.ui.partner.data.model.SendSmsPhoneInfo;
import com.ixrinor.shop.ui.partner.view.QueryFieldPopupWindow;

import java.util.Arrays;

import timber.log.Timber;

/**
 * Nothing is loaded on creation. The list is requested when the typed input reaches 11
 * characters, and again when a period is chosen while it holds that many.
 */
public class SendSmsPhoneListActivity extends AbsDataSetListActivity<SendSmsPhoneInfo> {

    private Toolbar appToolBar;
    private SendSmsPhoneListAdapter adapter;
    private TextView inputTime;
    private TextView dataTime;
    private View spinners;
    private int op = 1;

    public static Intent actionView(Context context) {
        return new Intent(context, SendSmsPhoneListActivity.class);
    }


    @Override
    public View onCreateView() {
        return LayoutInflater.from(this).inflate(R.layout.pt_activity_send_sms_phone_list, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No request here: the list stays empty until the input has at least 11 characters.
        initView();
    }

    private void initView() {
        appToolBar = ViewFinder.findView(this, R.id.app_toolbar);
        NavHelper.setupToolbarNav(this, appToolBar);
        spinners = ViewFinder.findView(this, R.id.spinners);
        dataTime = ViewFinder.findView(this, R.id.select_date);
        inputTime = ViewFinder.findView(this, R.id.input_time);
        inputTime.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This runs on every edit, so once the text has 11 or more characters, each added
                // or removed character causes a fresh load.
                request();
            }
        });
        // Puts a downward arrow drawable on the right of dataTime.
        QueryFieldPopupWindow.setTextDrawableRight(this, dataTime, R.drawable.pt_ic_black_arrow_downward);

        dataTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDateView();
            }
        });
    }

    private QueryFieldPopupWindow.OnPopItemClick popClick = new QueryFieldPopupWindow.OnPopItemClick() {
        @Override
        public void OnPopItemClickListener(QueryFieldPopupWindow pop, int groupPosition, QueryField item, int childPostion) {
            // Choosing a date option loads the list again for the number typed, as typing does.
            pop.bindQueryField(item);
            Timber.d(">>>>>>>>>>>>>>>>>>> :"+getQueryDateStatus());
            request();
        }
    };
    QueryFieldPopupWindow groupLevelOneWindow;

    void showDateView() {
        // A new popup is built on every tap, offering every DateSelectField value. It is given
        // spinners, popClick and dataTime as its target.
        new QueryFieldPopupWindow(this, 3,
                Arrays.asList(DateSelectField.values()), spinners, popClick, dataTime);
    }

    private Integer getQueryDateStatus() {
        // The tag is read anew on each call, so the last choice bound by popClick decides the
        // period code.
        QueryField tag = (QueryField) dataTime.getTag();
        if (tag != null) {
            // The QueryField's value must be numeric text, because parseInt throws
            // NumberFormatException otherwise.
            return Integer.parseInt(tag.value());
        }
        // With no choice made yet, the period code defaults to 1.
        return 1;
    }

    @Override
    protected ArrayAdapter<SendSmsPhoneInfo> createDataSetAdapter(ListView rvList) {
        adapter = new SendSmsPhoneListAdapter(this);
        return adapter;
    }


    private void request() {

        // The check uses the text's length only: "1234567890" (10 characters) loads nothing, while
        // any 11 characters, digits or not, load.
        if (inputTime.getText().toString().length()<11){
            return;
        }
        presenter().reset();

        // The same text that passed the length check is sent together with the current period code
        // from getQueryDateStatus.
        presenter().load(PartnerModel.model().getGetSendSmsPhonelist(inputTime.getText().toString(),getQueryDateStatus()));
    }
}
