/*
 * Checks the myself tab: it shows the logged-in name and the account's 100 messages, and logout
 * returns to a new login task with the name filled in. myself() logs in and switches to the tab,
 * idling the main looper so the tab is shown before its views are read.
 */
package com.ixrinor.shop.ui.partner.ui.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ixrinor.shop.p.AppTestCase;
import com.ixrinor.shop.ui.partner.R;
import com.ixrinor.shop.ui.partner.ui.HomeActivity;

import org.junit.Test;

public class MyselfFragmentTest extends AppTestCase {
    @Test
    public void showsBalanceOfTheAccount() throws Exception {
        startPlatform();
        final HomeActivity home = myself();
        assertEquals("demo", ((TextView) home.findViewById(R.id.user_name)).getText().toString());
        // The balance text arrives later than the name, so the test waits for it.
        waitFor(() -> "可发送100条短信".equals(((TextView) home.findViewById(R.id.send_sms_number)).getText().toString()));
    }

    @Test
    public void logoutGoesBackToLogin() throws Exception {
        startPlatform();
        HomeActivity home = myself();
        home.findViewById(R.id.logout_button).performClick();
        Intent intent = nextStarted(home);
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        int newTask = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        // Login must start as a new task that clears the old one, which the mask checks.
        assertEquals(newTask, intent.getFlags() & newTask);
        LoginActivity login = start(intent);
        assertEquals("demo", ((TextView) login.findViewById(R.id.username_edit)).getText().toString());
    }

    private HomeActivity myself() throws Exception {
        HomeActivity home = login();
        ((RadioButton) home.findViewById(R.id.rb_my_self)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }
}
