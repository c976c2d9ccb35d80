/*
 * Shows a settings page with version check, feedback, sharing, server setting and an about page.
 * onViewCreated looks up the rows and registers the fragment as their click handler, and onClick
 * dispatches by view id. The update row runs checkUpdate, which fetches PartnerModel.updateVersion
 * in a ProgressDialogTask and compares the returned version with the installed versionCode. A
 * newer version that has a URL opens a dialog whose yes button hands that URL to downloadApk.
 */
package com.ixrinor.shop.ui.partner.ui.user;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylalor.app.common.app.CommonDialogs;
import com.sylalor.app.common.task.ProgressDialogTask;
import com.sylalor.app.common.widget.ViewFinder;
import com.sylalor.app.skeleton.Skeleton;
import com.ixrinor.shop.ui.partner.PartnerModel;
import com.ixrinor.shop.ui.partner.R;
import com.ixrinor.shop.ui.partner.data.model.Version;
import com.ixrinor.shop.ui.partner.ui.WebViewActivity;
import com.ixrinor.shop.ui.partner.util.Utils;
import com.ixrinor.shop.ui.partner.view.Toaster;

/**
 * Description :个人设置
 */
public class MoreFragment extends Fragment implements View.OnClickListener {

    private LinearLayout updateLayout;
    private TextView versionText;
    private LinearLayout aboutUsLayout;
    private LinearLayout feedbackLayout;
    private Button loginOut;
    private LinearLayout shareLayout;
    private String size;
    private LinearLayout contactUsLayout;
    private LinearLayout wipeCacheLayout;
    private TextView appVersionName;
    private Toolbar appToolbar;
    private Context context;

    public static Intent actionView(Context context){

        return new Intent(context, MoreFragment.class);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.pt_activity_more, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initView(view);
        // initEvent must follow initView, since it sets listeners on the fields initView assigns.
        initEvent();
    }

    private void initEvent() {

        updateLayout.setOnClickListener(this);
        aboutUsLayout.setOnClickListener(this);
        feedbackLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
    }

    private void initView(View view) {
        updateLayout = (LinearLayout) ViewFinder.findView(view,R.id.update);
        versionText = (TextView) ViewFinder.findView(view, R.id.version_text);
        // The label shows versionName, while the update check compares versionCode.
        versionText.setText("当前版本:" + Skeleton.component().packageInfo().versionName);
        aboutUsLayout = (LinearLayout) ViewFinder.findView(view,R.id.about_us);
        feedbackLayout = (LinearLayout) ViewFinder.findView(view,R.id.feedback);
        shareLayout = (LinearLayout) ViewFinder.findView(view, R.id.share_layout);
        // This row gets its listener here, not in initEvent, and its clicks are still handled by
        // onClick.
        ViewFinder.findView(view, R.id.server_setting_ip).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.update) {
            checkUpdate();
        } else if (id == R.id.feedback) {
            startActivity(FeedbackActivity.actionView(getActivity()));
        } else if (id == R.id.share_layout) {
            Intent intent=new Intent();
            intent.setAction(Intent.ACTION_SEND);
            // Sends the share text as plain text through a chooser, so the user picks the
            // receiving app each time.
            intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.pt_share_message));
            intent.setType("text/plain");
            startActivity(Intent.createChooser(intent, "分享到"));
        } else if (id == R.id.server_setting_ip) {
            startActivity(ServerSettingActivity.actionView(getContext()));
        } else if (id == R.id.about_us) {
            // Built from Utils.getWebViewUrl plus port 8080 and the page name, so that helper must
            // return a scheme and host with no port or trailing slash.
            String urlAbout = Utils.getWebViewUrl(getContext()) + ":8080" + "/" + "AppAbout.html";
            startActivity(WebViewActivity.actionView(getContext(), urlAbout, "关于我们"));
        }
    }

    public void checkUpdate() {
        int versionCode = Skeleton.component().packageInfo().versionCode;
        // The check runs only for a positive versionCode; zero or negative skips it without any
        // message.
        if (versionCode > 0) {
            getServiceVersion(versionCode);
        }
    }

    private void getServiceVersion(final int versionCode) {
        new ProgressDialogTask<Void,Void,Version>(getFragmentManager(),null) {
            @Override
            protected void onStart() {
                showIndeterminate("正在校验版本信息");
            }

            @Override
            protected Version doTask(Void... voids) throws Exception {
                return PartnerModel.model().updateVersion();
            }

            @Override
            protected void onSuccess(final Version version) {
                super.onSuccess(version);

                // The comparison is strict, so an equal server version counts as current. For
                // example, installed 12 against server 13 offers the update, and against 12 it
                // toasts that this is the latest.
                if (version.version > versionCode) {
                    // A newer version without a URL shows the same network-error toast as a failed
                    // request.
                    if (!TextUtils.isEmpty(version.url)) {
                        CommonDialogs.simpleDialogBuilder(getActivity())
                                .setTitle("提示").setMessage(getString(R.string.pt_version_update_tips, ""))
                                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // version is final so this listener can still read its url
                                        // after onSuccess has returned.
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

                    } else {
                        Toaster.show(getActivity(), "网络错误");
                    }
                } else {
                    Toaster.show(getActivity(), "当前版本已是最新版本");
                }
            }

            @Override
            protected void onException(Exception e) {
                super.onException(e);
                Toaster.show(getActivity(), e, "网络错误");
            }
        }.executeOnDefaultThreadPool(new Void[0]);

    }

    /**
     * Opens the URL with ACTION_VIEW and leaves the download to whatever app handles it; nothing
     * is downloaded inside this app.
     */
    private void downloadApk(String url) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }
}
