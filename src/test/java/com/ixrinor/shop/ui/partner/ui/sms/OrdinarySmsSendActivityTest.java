/*
 * Drives the ordinary bulk SMS screen through its real views under Robolectric against the test
 * platform, then checks the toasts, the balance and the send records read from PartnerModel.
 * open() starts the platform, logs in and follows the home screen's button to the screen. The
 * static helpers row, numbers, send and pickFile are reused by SingleSmsSendActivityTest. The
 * balance starts at 100 and drops by one for each number sent, so two numbers leave 98 and a
 * refused send leaves 100.
 */
package com.ixrinor.shop.ui.partner.ui.sms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ixrinor.shop.p.AppTestCase;
import com.ixrinor.shop.ui.partner.PartnerModel;
import com.ixrinor.shop.ui.partner.R;
import com.ixrinor.shop.ui.partner.data.model.SendPhoneNumber;
import com.ixrinor.shop.ui.partner.data.model.SendSmsInfo;
import com.ixrinor.shop.ui.partner.ui.HomeActivity;
import com.ixrinor.shop.ui.partner.view.wheelview.TosAdapterView;

import java.io.File;
import java.nio.file.Files;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

public class OrdinarySmsSendActivityTest extends AppTestCase {

    /**
     * The platform must be running before login(). The screen exists only as the intent the click
     * started, which start turns into the returned activity.
     */
    private OrdinarySmsSendActivity open() throws Exception {
        startPlatform();
        HomeActivity home = login();
        home.findViewById(R.id.ordinary_sms_send).performClick();
        return start(nextStarted(home));
    }

    /**
     * Waits until more than three children are laid out, so rows 0 to 3 exist. i counts rows on
     * screen, which matches the adapter position only while the list is not scrolled.
     */
    public static EditText row(Activity a, int i) throws Exception {
        final ListView lv = (ListView) a.findViewById(R.id.lv_send_phone);
        waitFor(new Callable<Boolean>() {
            @Override public Boolean call() { return lv.getChildCount() > 3; }
        });
        return (EditText) lv.getChildAt(i).findViewById(R.id.phone_number);
    }

    /**
     * Reads the adapter's items rather than the views, so rows scrolled off screen still count.
     * Null or empty numbers are skipped, so the list's blank rows never appear in the expected
     * lists.
     */
    public static List<String> numbers(Activity a) {
        ListView lv = (ListView) a.findViewById(R.id.lv_send_phone);
        List<String> l = new ArrayList<>();
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            String n = ((SendPhoneNumber) lv.getAdapter().getItem(i)).phoneNumber;
            if (n != null && !n.isEmpty()) l.add(n);
        }
        return l;
    }


    /** Sends from the third tab, reached through the tab strip. */
    public static void send(Activity a) {
        ((ViewGroup) a.findViewById(R.id.common_tab_layout)).getChildAt(2).performClick();
        // Clicking the tab first lets send work from whatever page a test is on. When input is
        // missing, the screen moves the pager back to the page that lacks it.
        a.findViewById(R.id.btn_sms).performClick();
    }

    /** Grants the file permission the screen asked for, then answers its picker with a file of text. */
    public static void pickFile(Activity a, String text) throws Exception {
        ShadowActivity.PermissionsRequest req = shadowOf(a).getLastRequestedPermission();
        shadowOf(a).getNextStartedActivityForResult();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(req.requestedPermissions);
        // The last recorded permission request is the one the import click made. Calling the
        // screen's callback directly with one granted entry is what makes the screen start the
        // file picker.
        a.onRequestPermissionsResult(req.requestCode, req.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        File f = new File(a.getCacheDir(), "numbers.txt");
        Files.write(f.toPath(), text.getBytes("UTF-8"));
        // The text is written as UTF-8 into the cache directory and handed back to the screen as a
        // file URI with RESULT_OK.
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
    }

    @Test
    public void sendsTypedNumbersAtPickedTime() throws Exception {
        OrdinarySmsSendActivity a = open();
        row(a, 0).setText("13800000001");
        row(a, 1).setText("13800000002");
        a.findViewById(R.id.app_toolbar_next).performClick();
        type(a, R.id.input_content, "会员日全场八折");
        // Characters are counted against a limit of 300, so the seven typed characters give 7.
        assertEquals("已输入7/300个字", ((TextView) a.findViewById(R.id.input_text_number)).getText().toString());
        a.findViewById(R.id.app_toolbar_next).performClick();
        a.findViewById(R.id.timing_send).performClick();
        a.findViewById(R.id.select_send_date).performClick();
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        TosAdapterView<?> hour = (TosAdapterView<?>) pop.findViewById(R.id.wheel4);
        hour.setSelection(0);
        // Hour position 0 snaps up to the current hour because earlier hours of today have passed:
        // run at 14:00, position 0 becomes 14.
        assertEquals(Calendar.getInstance().get(Calendar.HOUR_OF_DAY), hour.getSelectedItemPosition());
        // a later day keeps the hour and minute picked
        for (int id : new int[]{R.id.wheel1, R.id.wheel4, R.id.wheel5})
            ((TosAdapterView<?>) pop.findViewById(id)).setSelection(id == R.id.wheel1 ? 1 : 0);
        pop.findViewById(R.id.tv_pop_time_confirm).performClick();
        String time = ((TextView) a.findViewById(R.id.select_send_date)).getText().toString();
        // The year and 1 are added as numbers before the dash is joined, because evaluation runs
        // left to right. Year wheel position 1 means next year, and both time wheels at 0 give
        // 00:00:00.
        assertTrue(time, time.startsWith(Calendar.getInstance().get(Calendar.YEAR) + 1 + "-") && time.endsWith(" 00:00:00"));
        String day = time.substring(0, 10);
        send(a);
        toast("发送成功");
        assertTrue(a.isFinishing());
        assertEquals(98, PartnerModel.model().getUserBalance().balance);
        SendSmsInfo sent = PartnerModel.model().getSendSmsList(day).loadPage(null).resources.get(0);
        assertEquals("会员日全场八折", sent.nr);
        assertEquals(2, sent.hmsl);
    }

    @Test
    public void sendTimeOffersNoPastOrMissingDay() throws Exception {
        OrdinarySmsSendActivity a = open();
        a.findViewById(R.id.select_send_date).performClick();
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        TosAdapterView<?> day = (TosAdapterView<?>) pop.findViewById(R.id.wheel3);
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        day.setSelection(today - 2); // yesterday snaps back to today
        // Day positions count from zero: on the 15th, today is position 14, and picking position
        // 13 must move back to 14.
        assertEquals(today - 1, day.getSelectedItemPosition());
        // the 31st of December, then next year, then February: the day follows February's length
        int year = Calendar.getInstance().get(Calendar.YEAR) + 1;
        for (int[] w : new int[][]{{R.id.wheel2, 11}, {R.id.wheel3, 30}, {R.id.wheel1, 1}, {R.id.wheel2, 1}})
            ((TosAdapterView<?>) pop.findViewById(w[0])).setSelection(w[1]);
        pop.findViewById(R.id.tv_pop_time_confirm).performClick();
        String time = ((TextView) a.findViewById(R.id.select_send_date)).getText().toString();
        // The expected date is that February's last day, 29 in a leap year and 28 otherwise, so a
        // day wheel left at 31 fails the check.
        assertTrue(time, time.startsWith(YearMonth.of(year, 2).atEndOfMonth() + " "));
    }

    @Test
    public void importsFileCountingBadLinesThenDeduplicates() throws Exception {
        OrdinarySmsSendActivity a = open();
        row(a, 0).setText("13800000001");
        a.findViewById(R.id.into_phone).performClick();
        // The line of letters fails, and the spaced number is taken with its spaces removed, so
        // two lines import and one fails.
        pickFile(a, "13800000001\nabc\n138 0000 0002\n");
        toast("成功导入:2条,失败:1条");
        assertEquals(Arrays.asList("13800000001", "13800000001", "13800000002"), numbers(a));
        a.findViewById(R.id.clear_repeat_text).performClick();
        // Clearing repeats keeps the first of each number and keeps their order; the imported
        // duplicate stays in the list until then.
        assertEquals(Arrays.asList("13800000001", "13800000002"), numbers(a));

        type(a, R.id.input_content, "周末特价");
        send(a);
        toast("发送成功");
        assertEquals(98, PartnerModel.model().getUserBalance().balance);
    }

    @Test
    public void refusesMissingInputAndBannedWords() throws Exception {
        OrdinarySmsSendActivity a = open();
        ViewPager pager = (ViewPager) a.findViewById(R.id.viewpager);
        row(a, 0).setText("13800000001");
        a.findViewById(R.id.clear_phone).performClick();
        a.findViewById(R.id.add_input_text).performClick();
        assertEquals(28, ((ListView) a.findViewById(R.id.lv_send_phone)).getAdapter().getCount());
        send(a);
        toast("手机号码不可以为空");
        // Without any number the send is refused, and the pager returns to page 0.
        assertEquals(0, pager.getCurrentItem());

        row(a, 0).setText("13800000001");
        send(a);
        toast("短信内容不可以为空");
        // With a number but no content, the pager moves to page 1.
        assertEquals(1, pager.getCurrentItem());

        type(a, R.id.input_content, "周末赌博");
        send(a);
        toast("短信内容含有违法关键字:赌博,修改后再试.");
        assertEquals(1, pager.getCurrentItem());
        // The send is refused with the banned word named, and nothing was sent, so the balance
        // stays 100.
        assertEquals(100, PartnerModel.model().getUserBalance().balance);
    }
}
