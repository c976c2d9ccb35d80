/*
 * Checks the partner app's report lists against a local SMS platform started from seed data. The
 * lists are sent SMS by date, records for one phone, failures, statistics, replies and recharges.
 * Each test logs in, may send SMS through PartnerModel, opens a list from a home view, and reads
 * its rows as text. A row is flattened by walking its views and joining every visible TextView
 * with a trailing bar. Loading is asynchronous, so reads go through waitFor with lambdas that
 * return null or false until the expected data is there.
 */
package com.ixrinor.shop.ui.partner.ui.infolist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ixrinor.shop.p.AppTestCase;
import com.ixrinor.shop.ui.partner.PartnerModel;
import com.ixrinor.shop.ui.partner.R;
import com.ixrinor.shop.ui.partner.ui.HomeActivity;
import com.ixrinor.shop.ui.partner.view.wheelview.TosAdapterView;
import com.sylalor.app.common.ui.dataset.AbsDataSetListActivity;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.time.Year;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import smsplatform.SmsPlatform;

public class ReportListsTest extends AppTestCase {
    /**
     * The run's date in ISO form, matching the date prefix the platform puts on rows sent during
     * the test.
     */
    static final String TODAY = LocalDate.now().toString();
    private HomeActivity home;

    /**
     * Passing null skips sending; otherwise one "hello" SMS goes to the semicolon-separated
     * numbers. The home activity is kept for open and for later clicks.
     */
    private void loginAndSend(String sends) throws Exception {
        startPlatform();
        home = login();
        if (sends != null) PartnerModel.model().sendSms("hello", sends, "a", "0");
    }

    /**
     * Waits until the menu view exists, clicks it, and starts the activity that home launched
     * next. The caller's variable type fixes A.
     */
    private <A extends Activity> A open(int menu) throws Exception {
        waitFor(() -> home.<View>findViewById(menu)).performClick();
        return start(nextStarted(home));
    }

    /**
     * Returns null, so waitFor keeps trying, while the adapter holds fewer than n items. After
     * that, every item's view is built fresh with no convert view and flattened. More than n rows
     * can come back.
     */
    private static List<String> rows(final AbsDataSetListActivity<?> a, final int n) throws Exception {
        return waitFor(() -> {
            ListView list = a.listView();
            ListAdapter ad = list.getAdapter();
            if (ad.getCount() < n) return null;
            List<String> l = new ArrayList<>();
            for (int i = 0; i < ad.getCount(); i++) l.add(text(ad.getView(i, null, list)));
            return l;
        });
    }

    /**
     * A hidden view adds nothing, and a TextView adds its text plus a bar. A group adds its
     * children's text in order, and any other view yields an empty string.
     */
    private static String text(View v) {
        if (v.getVisibility() != View.VISIBLE) return "";
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
            sb.append(text(((ViewGroup) v).getChildAt(i)));
        return sb.toString();
    }

    private static void assertRow(String prefix, String suffix, String row) {
        assertTrue(row, row.startsWith(prefix) && row.endsWith(suffix));
    }

    private static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    @Test
    public void sentSmsOfThePickedDate() throws Exception {
        loginAndSend("13912345678;13812345678;123;");
        // A date in next year keeps the later SMS out of today's list until that date is picked.
        int year = LocalDate.now().getYear() + 1;
        PartnerModel.model().sendSms("later", "13912345678;", year + "-01-15 10:00:00", "0");
        SendSmsListActivity a = open(R.id.index_img_11);
        List<String> rows = rows(a, 1);
        assertEquals(1, rows.size());
        assertRow("提交3条|计费2个号码|[" + TODAY, "]hello|", rows.get(0));

        a.findViewById(R.id.select_time).performClick();
        View pop = popup();
        // Index 1 on the year wheel, 0 on the month wheel and 14 on the day wheel select the 15th
        // of January of next year, as the expected row shows.
        for (int[] wheel : new int[][]{{R.id.wheel1, 1}, {R.id.wheel2, 0}, {R.id.wheel3, 14}})
            ((TosAdapterView<?>) pop.findViewById(wheel[0])).setSelection(wheel[1]);
        pop.findViewById(R.id.tv_pop_time_confirm).performClick();
        assertEquals(Arrays.asList("提交1条|计费1个号码|[" + year + "-01-15 10:00:00]later|"),
                waitFor(() -> rows(a, 1).get(0).contains("later") ? rows(a, 1) : null));
    }

    @Test
    public void pickedFebruaryHasItsYearsDays() throws Exception {
        loginAndSend(null);
        SendSmsListActivity a = open(R.id.index_img_11);
        a.findViewById(R.id.select_time).performClick();
        View pop = popup();
        // p is 1 when next year differs from this year in being leap, else 2. For example, if this
        // year is not leap and next year is, p is 1 and the expected end of February is the 29th.
        int now = LocalDate.now().getYear(), p = Year.isLeap(now + 1) != Year.isLeap(now) ? 1 : 2;
        // the 31st of December, then a later year (of the other leap kind if one is offered), then February
        for (int[] wheel : new int[][]{{R.id.wheel2, 11}, {R.id.wheel3, 30}, {R.id.wheel1, p}, {R.id.wheel2, 1}})
            ((TosAdapterView<?>) pop.findViewById(wheel[0])).setSelection(wheel[1]);
        // The 31st is chosen before February, so the shown date must be clamped to that year's
        // last February day, which the expected value computes with YearMonth.atEndOfMonth.
        pop.findViewById(R.id.tv_pop_time_confirm).performClick();
        assertEquals(YearMonth.of(now + p, 2).atEndOfMonth().toString(),
                a.<TextView>findViewById(R.id.select_time).getText().toString());
    }

    @Test
    public void recordsOfOnePhone() throws Exception {
        loginAndSend("13912345678;13812345678;");
        // The first day of the previous month at 10:00, so this record is missing from the default
        // list and appears after the range option picked below.
        String lastMonth = LocalDate.now().minusMonths(1).withDayOfMonth(1) + " 10:00:00";
        PartnerModel.model().sendSms("older", "13912345678;", lastMonth, "0");
        SendSmsPhoneListActivity a = open(R.id.index_img_12);
        TextView phone = a.findViewById(R.id.input_time);
        // Two numbers were sent to, yet one row is expected, so the list filters on the typed
        // number without any button press.
        phone.setText("13912345678");
        List<String> rows = rows(a, 1);
        assertEquals(1, rows.size());
        assertRow("[" + TODAY, "]hello|", rows.get(0));

        a.findViewById(R.id.select_date).performClick();
        ((ListView) popup().findViewById(R.id.child_query_field_list)).performItemClick(null, 2, 2);
        assertEquals(Arrays.asList("[" + lastMonth + "]older|"),
                waitFor(() -> rows(a, 1).get(0).contains("older") ? rows(a, 1) : null));
    }

    @Test
    public void failedSms() throws Exception {
        loginAndSend("13912345678;123;");
        // Of the two numbers only 123 fails, so one row starts with it.
        List<String> rows = rows(this.<SendSmsFailListActivity>open(R.id.index_img_13), 1);
        assertEquals(1, rows.size());
        assertRow("123|[" + TODAY, "]hello|", rows.get(0));
    }

    @Test
    public void statistics() throws Exception {
        loginAndSend("13912345678;13812345678;123;");
        // All three submitted numbers count toward the number total. The two valid ones are sent
        // and succeed, and 123 is the one failure.
        assertEquals(Arrays.asList(TODAY + "|号码数量:3|发送数量2|成功数：2|失败数:1|"),
                rows(this.<SendSmsStatisticsListActivity>open(R.id.index_img_22), 1));
    }

    @Test
    public void repliesOfToday() throws Exception {
        loginAndSend(null);
        // Nothing is sent here, so the reply row comes only from the seeded platform data.
        assertEquals(Arrays.asList(TODAY + " 09:30:00|收到,谢谢[13912345678]|"),
                rows(this.<ReplyInfoListActivity>open(R.id.index_img_23), 1));
    }

    @Test
    public void recharges() throws Exception {
        loginAndSend(null);
        home.findViewById(R.id.rb_my_self).performClick();
        // Both recharge rows come from the seed, listed newest first.
        assertEquals(Arrays.asList("2024-05-12 16:05:00|充值数量:500|类型:后台充值|赠送|",
                "2024-03-01 10:20:00|充值数量:1000|类型:支付宝|短信充值|"),
                rows(this.<UserRechargeListActivity>open(R.id.full_money_layout), 2));
    }

    private static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void emptyAndFailedLoads() throws Exception {
        loginAndSend(null);
        SendSmsFailListActivity empty = open(R.id.index_img_13);
        // With no failures the empty view is shown and the list layout is hidden.
        waitFor(() -> shown(empty, R.id.swipe_refresh_empty));
        assertFalse(shown(empty, R.id.swipe_refresh));

        // Stopping the platform makes the next load fail, which shows the network-failure view and
        // a failure toast.
        platform.stop();
        home.findViewById(R.id.rb_my_self).performClick();
        UserRechargeListActivity a = open(R.id.full_money_layout);
        waitFor(() -> shown(a, R.id.swipe_refresh_network_fail));
        assertEquals("加载失败", ShadowToast.getTextOfLatestToast());
        // Restarted on the same port with the same seed, so the retried load finds the two seeded
        // recharges.
        platform = SmsPlatform.start(8181, SEED);
        // The pull-to-refresh listener is read by reflection from the failure view's
        // SwipeRefreshLayout and called directly instead of through a swipe gesture.
        Field pull = SwipeRefreshLayout.class.getDeclaredField("mListener");
        pull.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) pull.get(a.findViewById(R.id.swipe_refresh_network_fail))).onRefresh();
        assertEquals(2, rows(a, 2).size());
        assertFalse(shown(a, R.id.swipe_refresh_network_fail));
    }

    /**
     * Waits for 20 rows and scrolls to the 20th to trigger page 2, then waits for the presenter to
     * report page 2. It then rereads the list and asserts that no flattened row occurs twice. The
     * indexes assume a page size of 20.
     */
    private static List<String> allRows(AbsDataSetListActivity<?> a) throws Exception {
        rows(a, 20);
        a.listView().setSelection(19);
        waitFor(() -> a.presenter().currentPage().number == 2);
        List<String> rows = rows(a, 20);
        assertEquals(rows.size(), new HashSet<>(rows).size());
        return rows;
    }

    @Test
    public void nextPageAndNoRepeatedRows() throws Exception {
        StringBuilder bad = new StringBuilder(), same = new StringBuilder(), vars = new StringBuilder();
        // 25 numbers, 1001 to 1025, all fail, and 25 templated SMS go to one phone with {var}
        // taken from 1 to 25. Both lists therefore need a second page, and their rows differ only
        // by number or code.
        for (int i = 1; i <= 25; i++) {
            bad.append(1000 + i).append(';');
            same.append("13912345678;");
            vars.append(i).append(';');
        }
        loginAndSend(bad.toString());
        PartnerModel.model().sendSingleSms("code {var}", vars.toString(), same.toString(), "a", "0");
        assertEquals(25, allRows(this.<SendSmsFailListActivity>open(R.id.index_img_13)).size());

        SendSmsPhoneListActivity phone = open(R.id.index_img_12);
        // The phone filter is typed through the shared helper, and its rows are paged the same way
        // as the failure list.
        type(phone, R.id.input_time, "13912345678");
        assertEquals(25, allRows(phone).size());
    }
}
