/*
 * Changes the password from the myself tab and proves it by logging in: the old password is
 * refused and the new one works.
 */
package com.ixrinor.shop.ui.partner.ui.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.ixrinor.shop.p.AppTestCase;
import com.ixrinor.shop.ui.partner.PartnerModel;
import com.ixrinor.shop.ui.partner.R;
import com.ixrinor.shop.ui.partner.ui.HomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ModifyPasswordActivityTest extends AppTestCase {
    @Test
    public void newPasswordLogsInAndTheOldOneIsRefused() throws Exception {
        startPlatform();
        HomeActivity home = login();
        home.findViewById(R.id.rb_my_self).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.modify_password_layout).performClick();
        ModifyPasswordActivity page = start(nextStarted(home));
        View submit = page.findViewById(R.id.btn_submit);
        // Each step holds a field's id name, the value to type into it and the toast expected
        // before it is filled. The loop submits, checks the complaint about the next empty field
        // and then fills it, so fields are checked in the order current, new, confirm.
        String[][] steps = {{"et_current_password", "wrong", "请输入当前密码"},
                {"et_new_password", "abc789", "请输入新密码"}, {"et_confirm_new_password", "abc789", "请再次输入新密码"}};
        for (String[] step : steps) {
            submit.performClick();
            assertEquals(step[2], ShadowToast.getTextOfLatestToast());
            // getIdentifier turns the id name from the table into the resource id.
            int id = page.getResources().getIdentifier(step[0], "id", page.getPackageName());
            type(page, id, step[1]);
        }
        submit.performClick();
        // With every field filled but the current password wrong, the platform answers that the
        // old password is wrong.
        waitFor(() -> ShadowToast.showedToast("原密码错误"));
        type(page, R.id.et_current_password, "123456");
        submit.performClick();
        waitFor(() -> ShadowToast.showedToast("修改成功") && page.isFinishing());
        // Changing the password costs nothing, so the balance stays 100.
        assertEquals(100, PartnerModel.model().getUserBalance().balance);

        LoginActivity old = Robolectric.buildActivity(LoginActivity.class).setup().get();
        submitLogin(old, "demo", "123456");
        waitFor(() -> ShadowToast.showedToast("密码错误"));
        // A fresh login screen refuses the old password, and login succeeds with the new one.
        login("demo", "abc789");
    }
}
