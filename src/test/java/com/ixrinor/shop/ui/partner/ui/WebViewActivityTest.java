package com.ixrinor.shop.ui.partner.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.ixrinor.shop.p.AppTestCase;
import com.ixrinor.shop.ui.partner.R;
import com.ixrinor.shop.ui.partner.data.prefs.LoginPrefs;

import org.junit.Test;
import org.robolectric.Robolectric;

public class WebViewActivityTest extends AppTestCase {
    /**
     * Idles the main looper so that pending clicks and loads have settled, taps the view, and
     * starts whatever activity it launched. It then asserts the title and the last loaded URL and
     * returns the WebView for further checks.
     */
    private static WebView open(Activity from, int id, String url, String title) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        from.findViewById(id).performClick();
        WebViewActivity page = start(nextStarted(from));
        assertEquals(title, ((TextView) page.findViewById(R.id.app_toolbar_title)).getText().toString());
        WebView web = (WebView) page.findViewById(R.id.web_view);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        return web;
    }

    @Test
    public void pagesOpenTheUrlsBuiltFromTheServerSetting() throws Exception {
        startPlatform();
        StartActivity first = Robolectric.buildActivity(StartActivity.class).setup().get();
        WebView reg = open(first, R.id.reg_button, "http://127.0.0.1:8080/AppReg.aspx", "立即注册");
        // The progress bar is a sibling of the WebView. It stays visible until the chrome client
        // reports 100, then it is hidden.
        View bar = ((View) reg.getParent()).findViewById(android.R.id.progress);
        assertEquals(View.VISIBLE, bar.getVisibility());
        shadowOf(reg).getWebChromeClient().onProgressChanged(reg, 100);
        assertEquals(View.GONE, bar.getVisibility());

        HomeActivity home = login();
        open(home, R.id.index_img_33, "http://127.0.0.1:8080/AppHelp.html", "帮助中心");
        home.findViewById(R.id.rb_more).performClick();
        open(home, R.id.about_us, "http://127.0.0.1:8080/AppAbout.html", "关于我们");
        home.findViewById(R.id.rb_my_self).performClick();
        // Only the yhmc parameter follows the stored user; id, psw and op stay the same across
        // both openings.
        open(home, R.id.open_web_layout, "http://127.0.0.1:8080/AppLogin.aspx?id=300&yhmc=demo"
                + "&psw=e10adc3949ba59abbe56e057f20f883e&op=0", "网页管理");
        // After the stored user name changes, the next opening carries the new name
        // percent-encoded as UTF-8, with the space as %20. This shows the URL is rebuilt on each
        // opening.
        LoginPrefs.getInstance().updateUser("王 五");
        open(home, R.id.open_web_layout, "http://127.0.0.1:8080/AppLogin.aspx?id=300&yhmc=%E7%8E%8B%20%E4%BA%94"
                + "&psw=e10adc3949ba59abbe56e057f20f883e&op=0", "网页管理");
    }
}
