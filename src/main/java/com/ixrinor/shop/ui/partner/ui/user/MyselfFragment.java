/*
 * Shows the signed-in user's name and SMS balance, and routes taps to password change, recharge
 * history, a web page, or back to login. onViewCreated runs a fixed order. Prefs are fetched
 * first, then views are looked up, then listeners are attached, then the balance is loaded. Each
 * step uses fields set by the one before. The balance request runs in a ProgressDialogTask, and
 * its success callback writes the count into sendSmsNumber, so views must exist before getUserInfo
 * starts.
 */
package com.ixrinor.shop.ui.partner.ui.user;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylalor.app.common.task.ProgressDialogTask;
import com.sylalor.app.common.widget.ViewFinder;
import com.ixrinor.shop.ui.partner.PartnerModel;
import com.ixrinor.shop.ui.partner.R;
import com.ixrinor.shop.ui.partner.data.model.AccountBalance;
import com.ixrinor.shop.ui.partner.data.prefs.LoginPrefs;
import com.ixrinor.shop.ui.partner.ui.WebViewActivity;
import com.ixrinor.shop.ui.partner.ui.infolist.UserRechargeListActivity;
import com.ixrinor.shop.ui.partner.util.MD5Util;
import com.ixrinor.shop.ui.partner.util.Utils;
import com.ixrinor.shop.ui.partner.view.Toaster;

public class MyselfFragment extends Fragment implements View.OnClickListener {

    private static final  int FILE_SELECT_CODE = 1100;

    /**
     * UI声明
     */
    private Toolbar appToolbar;
    private TextView sendSmsNumber; //查看可发送短信的条数
    private TextView userName;
    private LinearLayout modifyPasswordLayout;
    private LinearLayout fullMoneyLayout;
    private Button logoutButton;

    /**
     * Assigned in onViewCreated before initView, which reads the user name from it.
     */
    private LoginPrefs loginPrefs;

    private static final int ACCOUNT_LOGIN_CODE = 2200;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; attaching here as well would add it twice.
        return inflater.inflate(R.layout.pt_fragment_user_center, container, false);
    }


    @Override
    public void onViewCreated(View rootView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        // Must come first: initView calls loginPrefs.getUser() and would throw on a null field.
        loginPrefs = LoginPrefs.getInstance();
        initView(rootView);
        // Listeners go on fields assigned by initView, so this call has to follow it.
        initEvent();
        // Runs last because its success path writes into sendSmsNumber, which initView looks up.
        getUserInfo();
    }

    /**
     * 填充点击事件
     */
    private void initEvent() {
        modifyPasswordLayout.setOnClickListener(this);
        fullMoneyLayout.setOnClickListener(this);
        logoutButton.setOnClickListener(this);
    }


    /**
     * 填充UI
     *
     * @param rootView
     */
    private void initView(View rootView) {
        sendSmsNumber = ViewFinder.findView(rootView, R.id.send_sms_number);
        userName = ViewFinder.findView(rootView, R.id.user_name);
        // The name is read once when the view is created; a later change in prefs is not shown
        // until the view is rebuilt.
        userName.setText(loginPrefs.getUser());
        modifyPasswordLayout = ViewFinder.findView(rootView, R.id.modify_password_layout);
        fullMoneyLayout = ViewFinder.findView(rootView, R.id.full_money_layout);
        logoutButton = ViewFinder.findView(rootView, R.id.logout_button);
        // This row keeps no field; its listener is attached directly and handled by id in onClick.
        ViewFinder.findView(rootView, R.id.open_web_layout).setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // All four clickable views share this listener, so the view id alone selects the action.
        int id = v.getId();

        if (id == R.id.modify_password_layout) {  //修改密码
            Intent intent = ModifyPasswordActivity.actionView(getActivity());
            startActivity(intent);
        } else if (id == R.id.full_money_layout) { //充值记录
            Intent intent = UserRechargeListActivity.actionView(getActivity());
            startActivity(intent);
        } else if (id == R.id.logout_button) { //注销

            // Only the auto-login flag changes here; the stored user name and password are left as
            // they are before the login screen is opened.
            loginPrefs.updateAutoLogin(false);
            Intent intent = LoginActivity.actionViewClear(getActivity());
            startActivity(intent);

        } else if (id == R.id.open_web_layout) { //打开网页

            LoginPrefs prefs = LoginPrefs.getInstance();
            // The page reads yhmc and psw (the password's MD5) from the query; the name is encoded
            // as a query value.
            String username = Uri.encode(prefs.getUser());
            String password = MD5Util.MD5Encode(prefs.getPassword(), "UTF-8");

            // The base from Utils gets port 8080 and the page path appended, and the query carries
            // the values built above, e.g. a user name "a b" is sent as yhmc=a%20b.
            String url = Utils.getWebViewUrl(getContext()) + ":8080/AppLogin.aspx?id=300&yhmc=" + username+ "&psw=" + password + "&op=0";
            Intent intent = WebViewActivity.actionView(getActivity(), url, getString(R.string.manager_title));
            startActivity(intent);

        }
    }

    /**
     * Puts the balance number into the text "可发送N条短信". It runs from the task's success callback,
     * after the views exist.
     */
    public void setDataToUi(AccountBalance balance) {
        sendSmsNumber.setText("可发送" + balance.balance + "条短信");
    }

    private void getUserInfo() {
        // onStart shows an indeterminate progress dialog and doTask holds the blocking balance
        // call. onSuccess hands the result to setDataToUi. onException shows a toast built from
        // the exception, with "网络错误" as fallback text.
        new ProgressDialogTask<Void, Void, AccountBalance>(getFragmentManager(), null) {

            @Override
            protected void onStart() {
                super.onStart();
                showIndeterminate("正在登录");
            }

            @Override
            protected AccountBalance doTask(Void... voids) throws Exception {
                return PartnerModel.model().getUserBalance();
            }


            @Override
            protected void onSuccess(AccountBalance accountBalance) {
                super.onSuccess(accountBalance);
                setDataToUi(accountBalance);
            }

            @Override
            protected void onException(Exception e) {
                super.onException(e);
                Toaster.show(getActivity(), e, "网络错误");
            }
        }.executeOnDefaultThreadPool();
    }
}
