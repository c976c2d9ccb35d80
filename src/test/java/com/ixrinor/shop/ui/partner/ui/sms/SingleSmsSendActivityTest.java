/*
 * Tests the single SMS screen, where each number carries its own value that replaces {var} in the
 * content. It also tests two behaviours both send screens share: recreation, and focus movement in
 * the number list. It borrows row, send and pickFile from OrdinarySmsSendActivityTest. The shared
 * tests loop over both activity classes, built directly by Robolectric without starting the
 * platform, so each check runs once per screen.
 */
package com.ixrinor.shop.ui.partner.ui.sms;

import static com.ixrinor.shop.ui.partner.ui.sms.OrdinarySmsSendActivityTest.pickFile;
import static com.ixrinor.shop.ui.partner.ui.sms.OrdinarySmsSendActivityTest.row;
import static com.ixrinor.shop.ui.partner.ui.sms.OrdinarySmsSendActivityTest.send;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.flyco.tablayout.CommonTabLayout;
import com.ixrinor.shop.p.AppTestCase;
import com.ixrinor.shop.ui.partner.PartnerModel;
import com.ixrinor.shop.ui.partner.R;
import com.ixrinor.shop.ui.partner.data.model.SendPhoneNumber;
import com.ixrinor.shop.ui.partner.ui.HomeActivity;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

public class SingleSmsSendActivityTest extends AppTestCase {

    /**
     * Returns nr of the first record on the first page of sends to that phone.
     */
    private static String sentTo(String phone) throws Exception {
        return PartnerModel.model().getGetSendSmsPhonelist(phone, 1).loadPage(null).resources.get(0).nr;
    }

    @Test
    public void sendsEachNumberItsValue() throws Exception {
        startPlatform();
        HomeActivity home = login();
        home.findViewById(R.id.single_sms_send).performClick();
        SingleSmsSendActivity a = start(nextStarted(home));
        ((TextView) ((View) row(a, 0).getParent()).findViewById(R.id.value)).setText("张三");
        // The first row got its value through the phone field's parent, which is the row view
        // holding both fields. Row 1 gets no value.
        row(a, 0).setText("13800000001");
        row(a, 1).setText("13800000002");
        a.findViewById(R.id.into_phone).performClick();
        // Each line is number,value. The second line fails, so only the first line's number and
        // value are added.
        pickFile(a, "13800000003,李四\nabc,王五\n");
        toast("成功导入:1条,失败:1条");

        a.findViewById(R.id.app_toolbar_next).performClick();
        type(a, R.id.input_content, "{var}赌博");
        send(a);
        // The {var} placeholder does not get the content past the banned word check.
        toast("短信内容含有违法关键字:赌博,修改后再试.");

        a.findViewById(R.id.select_templet).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals("2", pick.intent.getStringExtra("op"));
        // The template picker opens with op 2, and the templet extra it returns replaces the typed
        // content.
        shadowOf(a).receiveResult(pick.intent, 0, new Intent().putExtra("templet", "{var}您好,会员日八折"));
        send(a);
        toast("发送成功，成功3条,失败0条");
        assertEquals(97, PartnerModel.model().getUserBalance().balance);
        assertEquals("张三您好,会员日八折", sentTo("13800000001"));
        assertEquals("您好,会员日八折", sentTo("13800000002"));
        // Three numbers cost three of the 100. {var} becomes each row's value; row 1 had no value,
        // so its text starts with the greeting.
        assertEquals("李四您好,会员日八折", sentTo("13800000003"));
    }

    private static Fragment numberPage(FragmentActivity a) {
        ViewPager pager = (ViewPager) a.findViewById(R.id.viewpager);
        // Position 0 holds the numbers fragment. The result is cast, so the adapter must return a
        // Fragment.
        return (Fragment) pager.getAdapter().instantiateItem(pager, 0);
    }

    /**
     * Returns true while the fragment's handlerNumber still has its runnable queued. Both fragment
     * classes keep that pair under the same names, and any other fragment fails the cast.
     */
    private static boolean counting(Fragment f) {
        if (f instanceof SingleSmsInputNumberFragment) {
            SingleSmsInputNumberFragment s = (SingleSmsInputNumberFragment) f;
            return s.handlerNumber.hasCallbacks(s.runnable);
        }
        OrdinarySmsInputNumberFragment o = (OrdinarySmsInputNumberFragment) f;
        return o.handlerNumber.hasCallbacks(o.runnable);
    }

    @Test
    public void recreatedScreensKeepTheirTabAndEndTheOldCountLoop() throws Exception {
        for (Class<? extends FragmentActivity> c : Arrays.asList(SingleSmsSendActivity.class, OrdinarySmsSendActivity.class)) {
            ActivityController<? extends FragmentActivity> screen = Robolectric.buildActivity(c).setup();
            Fragment old = numberPage(screen.get());
            assertTrue(counting(old));
            screen.get().findViewById(R.id.app_toolbar_next).performClick();
            screen.get().findViewById(R.id.app_toolbar_next).performClick();
            // recreate() destroys the screen and builds a new one from saved state. The old
            // fragment must then have nothing queued, and the new one must be counting.
            FragmentActivity a = screen.recreate().get();
            assertFalse(counting(old));
            assertTrue(counting(numberPage(a)));
            // The third tab, index 2, survives recreation, and next stays hidden on it.
            assertEquals(2, ((CommonTabLayout) a.findViewById(R.id.common_tab_layout)).getCurrentTab());
            assertEquals(View.GONE, a.findViewById(R.id.app_toolbar_next).getVisibility());
        }
    }

    private static EditText at(ListView lv, int position) {
        // ListView children are only the rows on screen, so an adapter position is turned into a
        // child index: first visible 3 and position 5 give child 2.
        return (EditText) lv.getChildAt(position - lv.getFirstVisiblePosition()).findViewById(R.id.phone_number);
    }

    /**
     * Scrolls by whole rows using the first child's height, one row per step, with a waitFor
     * between steps. A negative count scrolls up.
     */
    private static void scroll(ListView lv, int rows) throws Exception {
        int h = lv.getChildAt(0).getHeight();
        for (int i = 0; i < Math.abs(rows); i++) {
            lv.scrollListBy(rows > 0 ? h : -h);
            waitFor(() -> true);
        }
    }

    @Test
    public void onlyAFullNumberTypedMovesTheFocusAndOnlyToTheNextRow() throws Exception {
        for (Class<? extends FragmentActivity> c : Arrays.asList(SingleSmsSendActivity.class, OrdinarySmsSendActivity.class)) {
            FragmentActivity a = Robolectric.buildActivity(c).setup().get();
            a.findViewById(R.id.add_input_text).performClick();
            ListView lv = (ListView) a.findViewById(R.id.lv_send_phone);
            row(a, 0).setText("13800000001");
            at(lv, 1).setText("13800000002");
            scroll(lv, 3);
            // p is an adapter position, so at() still finds the same row after later scrolls
            // change the first visible position.
            int p = lv.getFirstVisiblePosition() + 2;
            at(lv, p).requestFocus();
            scroll(lv, -1); // binds the typed rows again
            assertTrue(at(lv, p).hasFocus());
            TextView value = (TextView) ((View) at(lv, p).getParent()).findViewById(R.id.value);
            // Only the single screen's rows have a value field. On the ordinary screen value is
            // null, and the value checks are skipped.
            if (value != null) value.setText("7");
            at(lv, p).setText("13800000003");
            assertTrue(at(lv, p + 1).hasFocus());
            // A full number moves the focus to the next row, whose value becomes the typed value
            // plus one: 7 gives 8.
            if (value != null) assertEquals("8", ((SendPhoneNumber) lv.getAdapter().getItem(p + 1)).value);
        }
    }
}
