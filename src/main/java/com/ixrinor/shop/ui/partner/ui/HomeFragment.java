/*
 * Runs the partner home screen, which is a set of image tiles and two send panels that each open
 * another screen when tapped. When the fragment is created it asks the server for the latest
 * version. If that version is newer than the installed one and comes with a URL, it offers to open
 * the URL. The pay tile first fetches payment info with a ProgressDialogTask. The op flag in that
 * info then decides between the native pay screen and a web page built from the returned address
 * and the saved login.
 */
package com.ixrinor.shop.ui.partner.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylalor.app.common.app.CommonDialogs;
import com.sylalor.app.common.task.ProgressDialogTask;
import com.sylalor.app.common.task.loader.ThrowableLoader;
import com.sylalor.app.common.widget.HeaderGridView;
import com.sylalor.app.common.widget.ViewFinder;
import com.sylalor.app.skeleton.Skeleton;
import com.ixrinor.shop.ui.partner.PartnerModel;
import com.ixrinor.shop.ui.partner.R;
import com.ixrinor.shop.ui.partner.data.model.AliPayInfo;
import com.ixrinor.shop.ui.partner.data.model.HomeStatistics;
import com.ixrinor.shop.ui.partner.data.model.Version;
import com.ixrinor.shop.ui.partner.data.prefs.LoginPrefs;
import com.ixrinor.shop.ui.partner.ui.contacts.ContactsListActvity;
import com.ixrinor.shop.ui.partner.ui.infolist.ReplyInfoListActivity;
import com.ixrinor.shop.ui.partner.ui.infolist.SendSmsFailListActivity;
import com.ixrinor.shop.ui.partner.ui.infolist.SendSmsListActivity;
import com.ixrinor.shop.ui.partner.ui.infolist.SendSmsPhoneListActivity;
import com.ixrinor.shop.ui.partner.ui.infolist.SendSmsStatisticsListActivity;
import com.ixrinor.shop.ui.partner.ui.infolist.SmsTempletListActivity;
import com.ixrinor.shop.ui.partner.ui.pay.SmsPayActivity;
import com.ixrinor.shop.ui.partner.ui.sms.OrdinarySmsSendActivity;
import com.ixrinor.shop.ui.partner.ui.sms.SingleSmsSendActivity;
import com.ixrinor.shop.ui.partner.util.MD5Util;
import com.ixrinor.shop.ui.partner.util.Utils;

import java.util.Date;

/**
 * The fragment itself is the one click listener for every tile and both send panels, so onClick
 * tells them apart only by view id.
 */
public class HomeFragment extends Fragment implements View.OnClickListener, LoaderManager.LoaderCallbacks<HomeStatistics> {

    private static final int REQUEST_PICK_CITY = 1;

    private static final int PAGE_SIZE = 10;

    boolean needCheckSwitchCity;

    private Toolbar appToolbar;
    private LinearLayout ordinarySmsSendLayout;
    private LinearLayout singleSmsSendLayout;
    private TextView selectCityView;
    private View unreadBadge;

    private HeaderGridView gridView;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Running the version check in onCreate rather than in a view callback means it happens
        // once per fragment instance, not again each time the view is rebuilt.
        checkUpdate();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself, while passing the container still lets the root's layout params
        // resolve.
        return inflater.inflate(R.layout.pt_fragment_home, container, false);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }

    @Override
    public void onResume() {
        super.onResume();
        getUserBaseInfo();


    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onViewCreated runs after onCreateView has returned the inflated layout, so every lookup
        // in initViews can find its child view.
        initViews(new ViewFinder(view));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        // Ids that match no branch fall through and do nothing, so a new tile needs both a
        // listener in initViews and a branch here.
        if (v.getId() == R.id.index_img_11) {    // 短信发送
            startActivity(SendSmsListActivity.actionView(getContext()));
        } else if (v.getId() == R.id.index_img_12) {     // 发送号码库
            startActivity(SendSmsPhoneListActivity.actionView(getContext()));
        } else if (v.getId() == R.id.index_img_13) {         // 发送失败查询
            startActivity(SendSmsFailListActivity.actionView(getContext()));
        } else if (v.getId() == R.id.index_img_21) {     // 短信模版
            startActivity(SmsTempletListActivity.actionView(getContext(), "0"));
        } else if (v.getId() == R.id.index_img_22) {     // 发送统计
            startActivity(SendSmsStatisticsListActivity.actionView(getContext()));
        } else if (v.getId() == R.id.index_img_23) {         // 回复信息
            startActivity(ReplyInfoListActivity.actionView(getContext()));
        } else if (v.getId() == R.id.index_img_31) {     // 手机充值
            // The pay tile does not open a screen directly, because the target depends on the
            // server's answer in getAppAliPayInfo.
            getAppAliPayInfo();
        } else if (v.getId() == R.id.index_img_32) {         // 联系人
            startActivity(new Intent(getContext(), ContactsListActvity.class));
        } else if (v.getId() == R.id.index_img_33) {         // 帮助中心
            String url = Utils.getWebViewUrl(getContext()) + ":8080/AppHelp.html";
            startActivity(WebViewActivity.actionView(getContext(), url, "帮助中心"));
        } else if (v.getId() == R.id.ordinary_sms_send) {
            startActivity(OrdinarySmsSendActivity.actionView(getActivity()));
        } else if (v.getId() == R.id.single_sms_send) {
            startActivity(SingleSmsSendActivity.actionView(getActivity()));
        }
    }

    /**
     * Every id looked up here must exist in pt_fragment_home, otherwise the chained
     * setOnClickListener call fails on a null view.
     */
    private void initViews(ViewFinder view) {
        appToolbar = (Toolbar) view.find(R.id.app_toolbar);
        view.<ImageView>find(R.id.index_img_11).setOnClickListener(this);
        view.<ImageView>find(R.id.index_img_12).setOnClickListener(this);
        view.<ImageView>find(R.id.index_img_13).setOnClickListener(this);
        view.<ImageView>find(R.id.index_img_21).setOnClickListener(this);
        view.<ImageView>find(R.id.index_img_22).setOnClickListener(this);
        view.<ImageView>find(R.id.index_img_23).setOnClickListener(this);
        view.<ImageView>find(R.id.index_img_31).setOnClickListener(this);
        view.<ImageView>find(R.id.index_img_32).setOnClickListener(this);
        view.<ImageView>find(R.id.index_img_33).setOnClickListener(this);

        ordinarySmsSendLayout = view.find(R.id.ordinary_sms_send);
        ordinarySmsSendLayout.setOnClickListener(this);

        singleSmsSendLayout = view.find(R.id.single_sms_send);
        singleSmsSendLayout.setOnClickListener(this);

        // Toolbar点击事件
        appToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int itemId = item.getItemId();
                if (itemId == R.id.message) {
                }
                // Returning true marks every toolbar menu click as handled, whichever item it was.
                return true;
            }
        });
    }

    @Override
    public Loader<HomeStatistics> onCreateLoader(int id, Bundle args) {
        return new ThrowableLoader<HomeStatistics>(getActivity(), null) {
            @Override
            public HomeStatistics loadData() throws Exception {
                return null;
            }
        };
    }

    @Override
    public void onLoadFinished(Loader<HomeStatistics> loader, HomeStatistics data) {

    }

    @Override
    public void onLoaderReset(Loader<HomeStatistics> loader) {

    }

    public void getUserBaseInfo() {

        final Date date = new Date();
    }


    /**
     * app升级
     */
    public void checkUpdate() {
        // A version code of zero or less skips the server check entirely, so no update prompt can
        // appear in that case.
        int currentVersionCode = Skeleton.component().packageInfo().versionCode;
        if (currentVersionCode > 0)
            getServiceVersion(currentVersionCode);
    }


    /**
     * 获取app支付信息
     */

    private void getAppAliPayInfo() {

        // The task gets the fragment manager so it can show its progress dialog, and onStart fills
        // that dialog with the waiting message.
        ProgressDialogTask<Void, Void, AliPayInfo> task = new ProgressDialogTask<Void, Void, AliPayInfo>(getFragmentManager(), null) {
            @Override
            protected void onStart() {
                showIndeterminate("正在获取支付信息");
            }

            @Override
            protected AliPayInfo doTask(Void... params) throws Exception {
                return PartnerModel.model().getAliPayInfo();
            }

            @Override
            protected void onSuccess(AliPayInfo aliPayInfo) {
                super.onSuccess(aliPayInfo);
                // When op is 0 the whole AliPayInfo goes to the native pay screen. Any other value
                // opens a web page at aliPayInfo.zh instead.
                if (aliPayInfo.op == 0) {
                    startActivity(SmsPayActivity.actionView(HomeFragment.this.getContext(), aliPayInfo));
                } else {
                    // Uri.encode escapes the user name so that spaces or & cannot break the query.
                    // The password is passed through MD5Util.MD5Encode with UTF-8 rather than sent
                    // as stored.
                    String username = Uri.encode(LoginPrefs.getInstance().getUser());
                    String psword = MD5Util.MD5Encode(LoginPrefs.getInstance().getPassword(), "UTF-8");
                    // The query is appended straight onto zh, so zh must not already carry one.
                    // For user "a b" the query becomes ?yhmc=a%20b&psw=<digest>&op=0.
                    String url = aliPayInfo.zh + "?yhmc=" + username + "&psw=" + psword + "&op=0";
                    startActivity(WebViewActivity.actionView(HomeFragment.this.getContext(), url, HomeFragment.this.getString(R.string.pay_web_title)));
                }
            }

            @Override
            protected void onException(Exception ex) {
                super.onException(ex);
            }
        };

        task.executeOnDefaultThreadPool();
    }

    /**
     * currentVersionCode is final so the anonymous task can compare the server version against it.
     */
    private void getServiceVersion(final int currentVersionCode) {

        ProgressDialogTask<Void, Void, Version> task = new ProgressDialogTask<Void, Void, Version>(getFragmentManager(), null) {
            // onStart is left empty here, unlike the pay task, so the version check sets no
            // waiting message.
            @Override
            protected void onStart() {

            }

            @Override
            protected Version doTask(Void... params) throws Exception {
                return PartnerModel.model().updateVersion();
            }

            @Override
            protected void onSuccess(final Version version) {
                super.onSuccess(version);
                // The prompt appears only for a strictly higher server version with a non-empty
                // URL. For example, installed 5 and server 6 with a URL prompts, while server 5
                // does nothing.
                if (version.version > currentVersionCode && !TextUtils.isEmpty(version.url)) {
                    CommonDialogs.simpleDialogBuilder(HomeFragment.this.getContext())
                            .setTitle("提示")
                            .setMessage(HomeFragment.this.getString(R.string.pt_version_update_tips, ""))
                            .setPositiveButton("是", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    downloadApk(version.url);
                                }
                            })
                            .setNegativeButton("否", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .show();
                }
            }

            @Override
            protected void onException(Exception ex) {
                super.onException(ex);
            }
        };
        task.executeOnDefaultThreadPool();
    }

    /**
     * The URL goes out through ACTION_VIEW, so another app that handles its scheme does the
     * download. If no activity can handle it, startActivity throws ActivityNotFoundException.
     */
    private void downloadApk(String url) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }

}
