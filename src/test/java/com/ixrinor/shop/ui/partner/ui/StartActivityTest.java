package com.ixrinor.shop.ui.partner.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.ixrinor.shop.p.AppTestCase;
import com.ixrinor.shop.ui.partner.R;
import com.ixrinor.shop.ui.partner.ui.user.LoginActivity;

import org.junit.Test;

public class StartActivityTest extends AppTestCase {
    @Test
    public void bannerAndButtonsOpenLoginAndRegister() throws Exception {
        restartWithServer("http://127.0.0.1");
        StartActivity activity = start(launch());
        // The banner container's first child is the ViewPager whose adapter holds the pages.
        ViewPager banner = (ViewPager) ((ViewGroup) activity.findViewById(R.id.convenientBanner)).getChildAt(0);
        assertEquals(4, banner.getAdapter().getCount());

        activity.findViewById(R.id.login_button).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(activity).getComponent().getClassName());

        activity.findViewById(R.id.reg_button).performClick();
        Intent web = nextStarted(activity);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://127.0.0.1:8080/AppReg.aspx", web.getStringExtra(WebViewActivity.KEY_WEB_URL));
    }
}
