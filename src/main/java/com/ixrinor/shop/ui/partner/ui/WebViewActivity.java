/*
 * Shows one web page with a toolbar title. Callers pass the URL and title as extras through
 * actionView, and onCreate reads them back, sets up the WebView and loads the page. Links followed
 * inside the page load in the same view. A progress bar tracks loading and hides once it reaches
 * 100.
 */
package com.ixrinor.shop.ui.partner.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sylalor.app.common.app.NavHelper;
import com.sylalor.app.common.webkit.WebViewHelper;
import com.sylalor.app.common.webkit.WebViewSettings;
import com.sylalor.app.common.widget.ViewFinder;
import com.sylalor.app.common.widget.ViewUtils;
import com.sylalor.app.skeleton.app.BaseActivity;
import com.ixrinor.shop.ui.partner.PartnerModel;
import com.ixrinor.shop.ui.partner.R;
import com.ixrinor.shop.ui.partner.data.model.Information;

import timber.log.Timber;

public class WebViewActivity extends BaseActivity {
    public static String KEY_WEB_URL = "web_url";
    public static String KEY_WEB_TITLE = "web_title";

    private static final String EXTRA_INFORMATION_DETAIL = "extra_information_detail";

    private Toolbar appToolBar;
    private TextView tvTitle;
    private WebView webView;
    private ProgressBar progressBar;

    private Information information;


    String url;
    String title;

    /**
     * Callers should build the intent here so the extras use the same keys onCreate reads. A
     * missing extra comes back as null from getStringExtra.
     */
    public static Intent actionView(Context context, String url, String title) {
        return new Intent(context, WebViewActivity.class)
                .putExtra(KEY_WEB_URL, url)
                .putExtra(KEY_WEB_TITLE, title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pt_activity_information_detail);

        // 初始化toolbar
        appToolBar = ViewFinder.findView(this, R.id.app_toolbar);
        NavHelper.setupToolbarNav(this, appToolBar);

        // 获取参数
        url = getIntent().getStringExtra(KEY_WEB_URL);
        // the query may carry credentials, so only the part before it is logged
        Timber.d(">>>>>>>>>>>> url is :" + (url == null ? null : url.split("\\?", 2)[0]));
        title = getIntent().getStringExtra(KEY_WEB_TITLE);

        // initView must run before the settings and clients are applied, because those steps
        // dereference webView.
        initView();

        // 配置WebView
        WebViewSettings.config(PartnerModel.app().getApplicationContext(), this.webView.getSettings());
        this.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // The bar hides at 100 and shows again below it, so a later reload brings it back.
                ViewUtils.setGone(progressBar, newProgress >= 100);
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading every navigated URL in this same view and returning true keeps
                // navigation inside the app rather than handing it to another app.
                view.loadUrl(url);
                return true;
            }
        });

        // The page is loaded only after both clients are installed, so the first load already
        // reports progress and keeps its links in this view.
        renderInformation();

    }

    private void renderInformation() {
        this.tvTitle.setText(title);
        this.webView.loadUrl(url);
    }

    /**
     * 初始化View
     */
    private void initView() {
        this.tvTitle = ViewFinder.findView(this, R.id.app_toolbar_title);

        this.webView = ViewFinder.findView(this, R.id.web_view);
        this.progressBar = ViewFinder.findView(this, android.R.id.progress);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page is reloaded on each resume, so returning from another screen fetches it again.
        this.webView.reload();
    }

    @Override
    protected void onDestroy() {
        // The WebView is torn down before super.onDestroy, while the activity is still alive.
        WebViewHelper.destroy(this.webView);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
