/*
 * Serves as the welcome screen. When auto-login is on and a user name is saved, it goes straight
 * to HomeActivity. Otherwise it shows a rotating banner of four images, a login button and a
 * register button. The register button opens the registration page in WebViewActivity.
 */
package com.ixrinor.shop.ui.partner.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.sylalor.app.common.widget.ViewFinder;
import com.sylalor.app.skeleton.app.BaseActivity;
import com.ixrinor.shop.ui.partner.R;
import com.ixrinor.shop.ui.partner.data.model.PostLogin;
import com.ixrinor.shop.ui.partner.data.prefs.LoginPrefs;
import com.ixrinor.shop.ui.partner.ui.user.LoginActivity;
import com.ixrinor.shop.ui.partner.util.Utils;
import com.ixrinor.shop.ui.partner.view.BannerImageViewHolder;

import java.util.ArrayList;
import java.util.List;

public class StartActivity extends BaseActivity implements View.OnClickListener {

    private ConvenientBanner convenientBanner;

    private TextView forgetNumber;

    private LoginPrefs loginPrefs;
    private PostLogin postLogin;

    public static Intent actionView(Context context) {
        return new Intent(context, StartActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loginPrefs = LoginPrefs.getInstance();
        // 自动登录: 已保存用户时直接进入首页
        if (loginPrefs.isAutoLogin() && !TextUtils.isEmpty(loginPrefs.getUser())) {
            startActivity(HomeActivity.actionView(this));
            // finish removes this screen from the back stack, so pressing back on the home screen
            // does not return here. return stops the layout and banner setup on an activity that
            // is already finishing.
            finish();
            return;
        }
        setContentView(R.layout.sms_acticity_start);

        initView(new ViewFinder(this));
        // initData must follow initView because it uses convenientBanner, which is assigned there.
        // Reversing the calls would dereference a null field.
        initData();

    }

    private void initData() {
        List<Integer> banners = new ArrayList<>();
        banners.add(R.drawable.sms_welcome_ad_1);
        banners.add(R.drawable.sms_welcome_ad_2);
        banners.add(R.drawable.sms_welcome_ad_3);
        banners.add(R.drawable.sms_welcome_ad_4);

        // The creator builds one BannerImageViewHolder per page for the four drawable ids. The two
        // indicator drawables mark normal and focused dots, and startTurning(3000) advances the
        // page every 3000 ms.
        convenientBanner.setPages(new CBViewHolderCreator<BannerImageViewHolder>() {
            @Override
            public BannerImageViewHolder createHolder() {
                return new BannerImageViewHolder();
            }
        }, banners)
                .setPageIndicator(new int[]{R.drawable.sms_dot_normal, R.drawable.sms_dot_focused})
                .startTurning(3000);
    }

    private void initView(ViewFinder view) {
        convenientBanner = view.find(R.id.convenientBanner);

        view.find(R.id.login_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(LoginActivity.actionView(StartActivity.this));
            }
        });

        view.find(R.id.reg_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The registration URL is built the same way as the help page in HomeFragment,
                // with port 8080 appended to the base from Utils.getWebViewUrl.
                String url = Utils.getWebViewUrl(StartActivity.this)+":8080/AppReg.aspx";
                startActivity(WebViewActivity.actionView(StartActivity.this, url, "立即注册"));
            }
        });

    }

    @Override
    public void onClick(View v) {
        v.getId();
    }
}
