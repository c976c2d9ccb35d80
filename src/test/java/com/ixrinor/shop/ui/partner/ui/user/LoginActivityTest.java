/*
 * Tests the login screen's input checks, its memory of name and password in the login shared
 * preferences, and auto login through the launcher. Each test starts the platform before building
 * LoginActivity. Several build a fresh LoginActivity after a login, to see what it loads from the
 * stored settings.
 */
package com.ixrinor.shop.ui.partner.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ixrinor.shop.p.AppTestCase;
import com.ixrinor.shop.ui.partner.R;
import com.ixrinor.shop.ui.partner.ui.HomeActivity;
import com.ixrinor.shop.ui.partner.ui.StartActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class LoginActivityTest extends AppTestCase {
    @Test
    public void loginChecksInputAndRemembersPasswordWhenTicked() throws Exception {
        startPlatform();
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Each case gives a name, a password and the expected toast. A password of one space
        // counts as empty.
        String[][] cases = {{"", "123456", "用户名不能为空"}, {"demo", " ", "密码不能为空"}, {"demo", "1", "密码错误"}};
        for (final String[] c : cases) {
            submitLogin(login, c[0], c[1]);
            toast(c[2]);
        }
        // None of the refused cases may open another screen.
        assertNull(shadowOf(login).getNextStartedActivity());

        submitLogin(login, "demo", "123456");
        assertEquals(HomeActivity.class.getName(), nextStarted(login).getComponent().getClassName());
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("demo", text(again, R.id.username_edit));
        // Without remembering turned on, the name is kept but the password field comes back empty.
        assertEquals("", text(again, R.id.possword_edit));

        // This click turns on remembering, so the next fresh screen fills in the password.
        again.findViewById(R.id.remember_possword_layout).performClick();
        submitLogin(again, "demo", "123456");
        nextStarted(again);
        assertEquals("123456", text(Robolectric.buildActivity(LoginActivity.class).setup().get(), R.id.possword_edit));
    }

    @Test
    public void passwordIsStoredEncryptedAndAPlainOneFromAnEarlierVersionIsKept() throws Exception {
        SharedPreferences file = RuntimeEnvironment.getApplication().getSharedPreferences("login", 0);
        // Writes the password as plain text with remembering on, before the platform or the screen
        // start.
        file.edit().putString("password", "123456").putBoolean("save_login_password", true).commit();
        startPlatform();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("123456", text(login, R.id.possword_edit));
        // The plain value still fills the field, and loading the screen alone rewrites the file so
        // the plain text is no longer stored.
        assertFalse(file.getAll().containsValue("123456"));
        submitLogin(login, "demo", "123456");
        nextStarted(login);
        // A later login does not write it back as plain text either.
        assertFalse(file.getAll().containsValue("123456"));
    }

    @Test
    public void autoLoginOpensHomeFromTheLauncherUntilLogout() throws Exception {
        startPlatform();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((CheckBox) login.findViewById(R.id.auto_login_check)).setChecked(true);
        submitLogin(login, "demo", "123456");
        Intent intent = nextStarted(login);
        int newTask = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        // Home must open as a new task that clears the old one. The mask ignores any other flags.
        assertEquals(newTask, intent.getFlags() & newTask);
        HomeActivity home = start(intent);
        StartActivity launcher = start(launch());
        assertTrue(launcher.isFinishing());
        // With auto login on, the launcher finishes itself and opens Home directly.
        assertEquals(HomeActivity.class.getName(), nextStarted(launcher).getComponent().getClassName());

        home.findViewById(R.id.rb_my_self).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.logout_button).performClick();
        // After logout from the myself tab, the launcher no longer finishes, so auto login is off.
        assertFalse(start(launch()).isFinishing());
    }

    private static String text(LoginActivity login, int id) {
        return ((TextView) login.findViewById(id)).getText().toString();
    }
}
