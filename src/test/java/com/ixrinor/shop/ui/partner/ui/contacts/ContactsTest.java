/*
 * Drives the contacts screens end to end against the local SMS platform. It covers the three-level
 * group filters, adding groups at each level, adding and editing a contact, a failed load in
 * select mode, and handing picked numbers back to the SMS send screen. Popups are located as the
 * latest PopupWindow and chosen by their visible text. A save is confirmed by waiting for the
 * screen to finish and then reading the last toast. Server data comes either from the seed or from
 * PartnerModel calls made after login.
 */
package com.ixrinor.shop.ui.partner.ui.contacts;

import static java.nio.charset.StandardCharsets.UTF_8;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixrinor.shop.p.AppTestCase;
import com.ixrinor.shop.ui.partner.PartnerModel;
import com.ixrinor.shop.ui.partner.R;
import com.ixrinor.shop.ui.partner.data.model.Contacts;
import com.ixrinor.shop.ui.partner.data.model.QueryField;
import com.ixrinor.shop.ui.partner.ui.HomeActivity;
import com.ixrinor.shop.ui.partner.ui.sms.OrdinarySmsSendActivityTest;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class ContactsTest extends AppTestCase {
    /**
     * Adds groups at levels one, two and three through the group form, then checks that the list's
     * filter popups offer them.
     */
    @Test
    public void groupsAddedAtEachLevelShowInTheCachedFilters() throws Exception {
        startPlatform();
        ContactsListActvity list = open(login(), R.id.index_img_32);
        // The default seed holds no groups, so the first-level filter offers only 全部 (all).
        assertEquals(asList("全部"), texts(popup(list.findViewById(R.id.group_one))));
        ContactsGroupAddActvity add = addGroup(list);
        // Each missing field is refused with an immediate toast, checked in this order: level,
        // then name, then sort number.
        submit(add, "分级为必选项");
        pick(add.findViewById(R.id.select_group), "一级分组");
        // A first-level group has no parent, so picking that level hides the parent-group row.
        assertEquals(View.GONE, add.findViewById(R.id.layout_group_one).getVisibility());
        submit(add, "分组名称不能为空");
        type(add, R.id.et_group_name, "客户");
        submit(add, "排序号不能为空");
        type(add, R.id.et_sort_number, "1");
        saved(add, "数据添加成功!");

        add = addGroup(list);
        pick(add.findViewById(R.id.select_group), "二级分组");
        add.findViewById(R.id.group2).performClick();
        // The second-level parent picker refuses to open until a first-level parent has been
        // chosen.
        assertEquals("请先选择一级分类", ShadowToast.getTextOfLatestToast());
        pick(add.findViewById(R.id.group1), "客户");
        type(add, R.id.et_group_name, "北京");
        type(add, R.id.et_sort_number, "1");
        saved(add, "数据添加成功!");

        addHaidianUnderBeijing(list);

        // The list screen was opened before the groups were added, yet its filters list them, so
        // the filters reflect groups saved from the add screens.
        pick(list.findViewById(R.id.group_one), "客户");
        pick(list.findViewById(R.id.group_two), "北京");
        assertEquals(asList("全部", "海淀"), texts(popup(list.findViewById(R.id.group_three))));
    }

    /**
     * Creates a contact through the form, lists it, edits its name and checks that the group and
     * date survive the edit.
     */
    @Test
    public void contactAddedAndEditedIsListed() throws Exception {
        startPlatform();
        HomeActivity home = login();
        PartnerModel.model().putContactsgroup("1", "客户", "0", "1");
        ContactsListActvity list = open(home, R.id.index_img_32);
        View empty = list.findViewById(R.id.list_empty);
        // No contacts exist yet, so the wait ends once the empty view shows.
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        list.<Toolbar>findViewById(R.id.app_toolbar).getMenu().performIdentifierAction(R.id.templet_add, 0);
        ContactsAddActvity add = start(nextStarted(list));
        // The contact form checks its fields in this order: name, then sort number, then phone.
        submit(add, "名称不能为空");
        type(add, R.id.name, "张三");
        submit(add, "排序号不能为空");
        type(add, R.id.et_sort_number, "2");
        submit(add, "电话号码不能为空");
        type(add, R.id.et_phone_number, "13800001111");
        add.findViewById(R.id.group2).performClick();
        assertEquals("请先选择一级分类", ShadowToast.getTextOfLatestToast());
        pick(add.findViewById(R.id.group1), "客户");
        add.findViewById(R.id.tv_time).performClick();
        // Confirming the date popup unchanged fills in a yyyy-MM-dd date. That date is kept so it
        // can be compared after the contact is reopened.
        latestPopup().getContentView().findViewById(R.id.tv_pop_time_confirm).performClick();
        String date = add.<TextView>findViewById(R.id.tv_time).getText().toString();
        assertTrue(date, date.matches("\\d{4}-\\d\\d-\\d\\d"));
        saved(add, "模板数据添加成功!");

        list = open(home, R.id.index_img_32);
        // Each row reads as the name and the number separated by one space, as built in rows.
        assertEquals(asList("张三 13800001111"), rows(list));
        // Tapping row 0 reopens the form in edit mode, already filled in.
        list.<ListView>findViewById(R.id.list_view).performItemClick(null, 0, 0);
        add = start(nextStarted(list));
        assertEquals(date, add.<TextView>findViewById(R.id.tv_time).getText().toString());
        type(add, R.id.name, "李四");
        // Editing saves with the same success toast as creating.
        saved(add, "模板数据添加成功!");
        assertEquals(asList("李四 13800001111"), rows(open(home, R.id.index_img_32)));
        // The edited contact's z1 is still "1", the same value as the first argument given to
        // putContactsgroup above.
        assertEquals("1", PartnerModel.model().getContactsList(0, 0, 0).get(0).z1);
    }

    /**
     * Uses a copy of the seed that already holds a first-level group with id 5 and a second-level
     * group with id 1 under it. A third-level group is then added beneath that second-level group.
     */
    @Test
    public void thirdLevelGroupGoesUnderASecondLevelGroupWithIdOne() throws Exception {
        File seed = File.createTempFile("seed", ".json");
        // The temporary seed is deleted when the JVM exits.
        seed.deleteOnExit();
        // Inserts the two groups right after the demo phone entry of the shared seed, so the
        // second-level parent has id 1 while its own parent has id 5.
        Files.write(seed.toPath(), new String(Files.readAllBytes(SEED.toPath()), UTF_8).replace("\"phone\": \"13800138000\",",
                "\"phone\": \"13800138000\", \"groups\": [{\"id\": 5, \"level\": 1, \"mc\": \"客户\"},"
                + " {\"id\": 1, \"pid\": 5, \"level\": 2, \"mc\": \"北京\"}],").getBytes(UTF_8));
        startPlatform(seed);
        addHaidianUnderBeijing(open(login(), R.id.index_img_32));
    }

    @Test
    public void failedLoadInSelectModeShowsTheEmptyViewAndReturnsNoNumbers() throws Exception {
        startPlatform();
        HomeActivity home = login();
        // The platform is stopped after login, so the list's load fails.
        platform.stop();
        ContactsListActvity pick = start(ContactsListActvity.actionSelectView(home, true));
        waitFor(() -> pick.findViewById(R.id.loading).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, pick.findViewById(R.id.list_empty).getVisibility());
        pick.findViewById(R.id.select_all_btn).performClick();
        pick.findViewById(R.id.select_enter_btn).performClick();
        // Even after the load fails, select all followed by confirm finishes with result code 11
        // and an empty contacts list.
        assertEquals(11, shadowOf(pick).getResultCode());
        assertEquals(asList(), shadowOf(pick).getResultIntent().getSerializableExtra("contacts"));
    }

    /**
     * Builds a group tree and four contacts, then checks how each filter level narrows the list
     * and resets the levels below it.
     */
    @Test
    public void levelFiltersNarrowTheListAndResetTheLevelsBelow() throws Exception {
        startPlatform();
        HomeActivity home = login();
        PartnerModel m = PartnerModel.model();
        // The test expects 客户, 北京, 海淀 and 同事 to get ids 1 to 4 in this creation order. The
        // contacts' last three fields refer to those ids.
        m.putContactsgroup("1", "客户", "0", "1");
        m.putContactsgroup("1", "北京", "1", "2");
        m.putContactsgroup("1", "海淀", "2", "3");
        m.putContactsgroup("2", "同事", "0", "1");
        // The first contact sits under 1/2/3, the second under 1/2, the third under 4 (同事), and
        // the fourth under no group.
        m.putContacts(null, "1", "甲", "13800000001", "", "1", "2", "3");
        m.putContacts(null, "2", "乙", "13800000002", "", "1", "2", "0");
        m.putContacts(null, "3", "丙", "13800000003", "", "4", "0", "0");
        m.putContacts(null, "4", "丁", "13800000004", "", "0", "0", "0");
        ContactsListActvity list = open(home, R.id.index_img_32);
        assertEquals(4, rows(list).size());
        // A lower filter stays locked until the level above it is chosen, and each lock has its
        // own toast.
        list.findViewById(R.id.group_two).performClick();
        assertEquals("请先选择一级分类", ShadowToast.getTextOfLatestToast());
        list.findViewById(R.id.group_three).performClick();
        assertEquals("请先选择二级分类", ShadowToast.getTextOfLatestToast());

        pick(list.findViewById(R.id.group_one), "客户");
        // Filtering on 客户 (id 1) alone matches both contacts whose first field is 1.
        assertEquals(asList("甲 13800000001", "乙 13800000002"), rows(list));
        pick(list.findViewById(R.id.group_two), "北京");
        pick(list.findViewById(R.id.group_three), "海淀");
        assertEquals(asList("甲 13800000001"), rows(list));
        // Changing the first level resets the levels below it to 全部. Only the third contact has
        // first field 4.
        pick(list.findViewById(R.id.group_one), "同事");
        assertEquals("全部", list.<TextView>findViewById(R.id.group_three).getText().toString());
        assertEquals(asList("丙 13800000003"), rows(list));
        // Choosing 全部 at level one shows all four rows again and locks level two once more.
        pick(list.findViewById(R.id.group_one), "全部");
        assertEquals(4, rows(list).size());
        list.findViewById(R.id.group_two).performClick();
        assertEquals("请先选择一级分类", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Picks one contact from the selector opened by the SMS screen and checks that its number
     * reaches the SMS number list.
     */
    @Test
    public void selectedContactsComeBackToTheSmsNumbers() throws Exception {
        startPlatform();
        HomeActivity home = login();
        // This number is entered with dashes; the SMS screen is expected to receive it as plain
        // digits.
        PartnerModel.model().putContacts(null, "1", "甲", "138-0000-0001", "", "0", "0", "0");
        PartnerModel.model().putContacts(null, "2", "乙", "13800000002", "", "0", "0", "0");
        Activity sms = open(home, R.id.ordinary_sms_send);
        sms.findViewById(R.id.into_select_phone).performClick();
        Intent request = shadowOf(sms).getNextStartedActivityForResult().intent;
        ContactsListActvity pick = start(request);
        waitFor(() -> pick.findViewById(R.id.list_view_layout).getVisibility() == View.VISIBLE);
        // Tapping select all twice selects every contact and then clears the selection, so only
        // the row checked next is picked.
        pick.findViewById(R.id.select_all_btn).performClick();
        pick.findViewById(R.id.select_all_btn).performClick();
        pick.<ListView>findViewById(R.id.list_view).getChildAt(0).findViewById(R.id.check_select).performClick();
        pick.findViewById(R.id.select_enter_btn).performClick();
        assertEquals(11, shadowOf(pick).getResultCode());
        // The result is handed back by hand through receiveResult, using the original request,
        // then the looper is idled so the SMS screen can apply it.
        shadowOf(sms).receiveResult(request, 11, shadowOf(pick).getResultIntent());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(asList("13800000001"), OrdinarySmsSendActivityTest.numbers(sms));
    }

    /**
     * Taps a home item, starts the activity it launched, and idles the looper so the screen's
     * first posted work runs.
     */
    private static <A extends Activity> A open(HomeActivity home, int item) throws Exception {
        home.findViewById(item).performClick();
        A a = start(nextStarted(home));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return a;
    }

    /** Adds the third-level group 海淀 under 客户 / 北京 and checks the platform takes it. */
    private static void addHaidianUnderBeijing(ContactsListActvity list) throws Exception {
        ContactsGroupAddActvity add = addGroup(list);
        // Level three needs both parents, chosen in order: the level-one parent first, then the
        // level-two parent.
        pick(add.findViewById(R.id.select_group), "三级分组");
        pick(add.findViewById(R.id.group1), "客户");
        pick(add.findViewById(R.id.group2), "北京");
        type(add, R.id.et_group_name, "海淀");
        type(add, R.id.et_sort_number, "1");
        saved(add, "数据添加成功!");
    }

    /**
     * The group form is reached through the contact form's toolbar add item, not straight from the
     * list.
     */
    private static ContactsGroupAddActvity addGroup(ContactsListActvity list) throws Exception {
        list.<Toolbar>findViewById(R.id.app_toolbar).getMenu().performIdentifierAction(R.id.templet_add, 0);
        ContactsAddActvity contact = start(nextStarted(list));
        contact.<Toolbar>findViewById(R.id.app_toolbar).getMenu().performIdentifierAction(R.id.templet_add, 0);
        return start(nextStarted(contact));
    }

    /**
     * Saving completes asynchronously, so the toast is read only after the screen starts
     * finishing.
     */
    private static void saved(final Activity a, String toast) throws Exception {
        a.findViewById(R.id.submit_button).performClick();
        waitFor(a::isFinishing);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    static ListView popup(View anchor) throws Exception {
        // The previous popup is remembered so the wait ends only on a new PopupWindow. A tap that
        // shows no new popup times out after waitFor's 15 seconds.
        final PopupWindow before = latestPopup();
        anchor.performClick();
        PopupWindow p = waitFor(() -> latestPopup() != before ? latestPopup() : null);
        return (ListView) p.getContentView().findViewById(R.id.child_query_field_list);
    }

    static List<String> texts(ListView l) {
        List<String> t = new ArrayList<>();
        // The popup items are QueryField objects, and text() is the label they show.
        for (int i = 0; i < l.getCount(); i++) t.add(((QueryField) l.getItemAtPosition(i)).text());
        return t;
    }

    static void pick(View anchor, String text) throws Exception {
        ListView l = popup(anchor);
        int i = texts(l).indexOf(text);
        // A missing option fails with every offered label in the message.
        assertTrue(text + " in " + texts(l), i >= 0);
        l.performItemClick(null, i, i);
        // The idle lets the screen apply the chosen filter before the caller reads it.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static List<String> rows(final ContactsListActvity list) throws Exception {
        // Rows are read only after the loading indicator is gone, so a list that is still loading
        // is never counted.
        waitFor(() -> list.findViewById(R.id.loading).getVisibility() == View.GONE);
        List<String> r = new ArrayList<>();
        ListAdapter a = list.<ListView>findViewById(R.id.list_view).getAdapter();
        for (int i = 0; i < a.getCount(); i++) r.add(((Contacts) a.getItem(i)).xm + " " + ((Contacts) a.getItem(i)).hm);
        return r;
    }
}
