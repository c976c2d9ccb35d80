/*
 * Covers a forgotten password. The verify screen needs a phone before sending a code and a code
 * before going on. Its send button counts down and comes back after 60 seconds of main looper
 * time. The code the platform recorded opens the reset screen for the account's user id, and the
 * new password set there then logs in.
 */
package com.ixrinor.shop.ui.partner.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Button;

import com.ixrinor.shop.p.AppTestCase;
import com.ixrinor.shop.ui.partner.R;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class VerifyPhoneActivityTest extends AppTestCase {
    @Test
    public void verifiedPhoneResetsThePasswordAndReturnsToLogin() throws Exception {
        startPlatform();
        LoginActivity loginScreen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        loginScreen.findViewById(R.id.forget_number).performClick();
        VerifyPhoneActivity verify = start(nextStarted(loginScreen));
        Button getCode = (Button) verify.findViewById(R.id.btn_get_verify_code);
        getCode.performClick();
        assertEquals("手机号码不能为空", ShadowToast.getTextOfLatestToast());
        type(verify, R.id.et_phone, "13800138000");
        getCode.performClick();
        waitFor(() -> ShadowToast.showedToast("验证码发送成功"));
        assertFalse(getCode.isEnabled());
        // Right after sending, the button is disabled and its text ends with the seconds-left
        // suffix.
        assertTrue(getCode.getText().toString().endsWith("秒后重新发送"));
        verify.findViewById(R.id.btn_next_step).performClick();
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        // platform.sentCode gives the code sent to that phone, so the test types the real code.
        type(verify, R.id.et_verify_code, platform.sentCode("13800138000"));
        verify.findViewById(R.id.btn_next_step).performClick();
        Intent reset = nextStarted(verify);
        // The reset intent must carry the user_id extra 10086.
        assertEquals("10086", reset.getStringExtra("user_id"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(getCode.isEnabled());
        // Idling 60 seconds runs the countdown to its end, and the button becomes enabled again
        // with the resend text.
        assertEquals("重新发送", getCode.getText().toString());

        ResetPasswordActivity page = start(reset);
        type(page, R.id.et_current_account, "demo");
        // The reset screen also asks for the account and its current password.
        type(page, R.id.et_current_password, "123456");
        type(page, R.id.et_new_password, "n3w456");
        type(page, R.id.et_confirm_new_password, "n3w456");
        page.findViewById(R.id.btn_submit).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(page).getComponent().getClassName());
        // Submitting returns to login, where the new password works.
        login("demo", "n3w456");
    }
}
