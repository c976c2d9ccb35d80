package com.ixrinor.shop.ui.partner.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.RadioButton;

import com.ixrinor.shop.p.AppTestCase;
import com.ixrinor.shop.ui.partner.R;
import com.ixrinor.shop.ui.partner.data.prefs.LoginPrefs;
import com.ixrinor.shop.ui.partner.ui.HomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import smsplatform.SmsPlatform;

public class ServerSettingActivityTest extends AppTestCase {
    @Test
    public void addressIsCheckedStoredAndUsedAfterRestart() throws Exception {
        // The platform is started directly on port 8181 from SEED rather than through
        // startPlatform.
        platform = SmsPlatform.start(8181, SEED);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.server_ip).performClick();
        ServerSettingActivity setting = start(nextStarted(login));
        EditText ip = setting.findViewById(R.id.et_current_ip);
        assertEquals("http://api.shop-backend.example", ip.getText().toString());
        // A single space counts as empty, and the prefix check comes next.
        String[][] cases = {{" ", "请输入服务器ip地址"}, {"127.0.0.1", "服务器ip地址需要包含http://"},
                {"http://127.0.0.1", "修改成功,app重启后生效"}};
        for (String[] c : cases) {
            ip.setText(c[0]);
            setting.findViewById(R.id.btn_submit).performClick();
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
        }
        // The screen closes only after the accepted case.
        assertTrue(setting.isFinishing());

        // The value the screen saved is read back from LoginPrefs, so the rest of the test runs
        // against it.
        restartWithServer(LoginPrefs.getInstance().getServerIp());
        HomeActivity home = login();
        ((RadioButton) home.findViewById(R.id.rb_more)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.server_setting_ip).performClick();
        setting = start(nextStarted(home));
        assertEquals("http://127.0.0.1", ((EditText) setting.findViewById(R.id.et_current_ip)).getText().toString());
    }
}
