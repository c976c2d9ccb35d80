/*
 * Exercises SMS templates through the UI against the local platform. The tests add a template with
 * each required field checked in turn, edit it from the list, pick one to fill the ordinary SMS
 * content, and delete one by swiping its row. Saving from the add screen launches a fresh template
 * list, which saved starts and returns. Rows are read from the list's items, as each item's mc and
 * nr joined by a colon.
 */
package com.ixrinor.shop.ui.partner.ui.infolist;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.widget.ListView;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.ixrinor.shop.p.AppTestCase;
import com.ixrinor.shop.ui.partner.PartnerModel;
import com.ixrinor.shop.ui.partner.R;
import com.ixrinor.shop.ui.partner.data.model.SmsTemplet;
import com.ixrinor.shop.ui.partner.ui.HomeActivity;
import com.ixrinor.shop.ui.partner.ui.templet.SmsTempletAddActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class SmsTempletTest extends AppTestCase {
    @Test
    public void templetAddedAndEditedIsListed() throws Exception {
        startPlatform();
        HomeActivity home = login();
        home.findViewById(R.id.index_img_21).performClick();
        SmsTempletListActivity list = start(nextStarted(home));
        assertEquals(asList(), rows(list));
        // The add action lives in the toolbar menu, so it is fired by menu identifier rather than
        // by a view click.
        list.<Toolbar>findViewById(R.id.app_toolbar).getMenu().performIdentifierAction(R.id.templet_add, 0);
        SmsTempletAddActivity add = start(nextStarted(list));
        // Each submit with a field still empty shows that field's toast, so the fields are filled
        // in the order they are checked.
        submit(add, "模板名不能为空");
        type(add, R.id.templet_name, "问候");
        submit(add, "拍序号不能为空");
        type(add, R.id.et_sort_number, "1");
        submit(add, "模板内容不能为空");
        type(add, R.id.et_comment, "您好");
        list = saved(add);
        assertEquals(asList("问候:您好"), rows(list));

        // Clicking the row reopens the add screen with the stored values, which the returned sort
        // number 1 shows.
        list.listView().performItemClick(null, 0, 0);
        add = start(nextStarted(list));
        assertEquals("1", add.<TextView>findViewById(R.id.et_sort_number).getText().toString());
        type(add, R.id.et_comment, "您好,欢迎");
        assertEquals(asList("问候:您好,欢迎"), rows(saved(add)));
    }

    @Test
    public void templetPickedForSmsAndSwipedAway() throws Exception {
        startPlatform();
        HomeActivity home = login();
        // Two templates are stored directly through the model with a null first argument, skipping
        // the add screen.
        PartnerModel.model().putSmsTempletInfo(null, "1", "问候", "您好");
        PartnerModel.model().putSmsTempletInfo(null, "2", "促销", "全场八折");
        home.findViewById(R.id.ordinary_sms_send).performClick();
        Activity sms = start(nextStarted(home));
        sms.findViewById(R.id.select_templet).performClick();
        Intent request = shadowOf(sms).getNextStartedActivityForResult().intent;
        SmsTempletListActivity pick = start(request);
        assertEquals(2, rows(pick).size());
        // Position 1 is the second template, so its content is what fills the SMS input.
        pick.listView().performItemClick(null, 1, 1);
        shadowOf(sms).receiveResult(request, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        assertEquals("全场八折", sms.<TextView>findViewById(R.id.input_content).getText().toString());

        home.findViewById(R.id.index_img_21).performClick();
        SmsTempletListActivity list = start(nextStarted(home));
        rows(list);
        SwipeLayout row = (SwipeLayout) list.listView().getChildAt(0);
        // The swipe row is opened without animation so its delete action can be clicked at once.
        row.open(false);
        row.findViewById(R.id.action_delete).performClick();
        // Deletion completes asynchronously, so the test waits until the adapter drops to one
        // item.
        waitFor(() -> list.listView().getAdapter().getCount() == 1);
        assertEquals(asList("促销:全场八折"), rows(list));
    }

    /**
     * Submits the add screen, checks the success toast, and starts the list it launched.
     */
    private static SmsTempletListActivity saved(Activity add) throws Exception {
        add.findViewById(R.id.submit_button).performClick();
        Intent next = nextStarted(add);
        assertEquals("模板数据添加成功!", ShadowToast.getTextOfLatestToast());
        return start(next);
    }

    private static List<String> rows(final SmsTempletListActivity list) throws Exception {
        // Waiting for the loaders is not enough on its own. Idling the main looper lets their
        // results reach the adapter before the items are read.
        waitFor(() -> !list.getSupportLoaderManager().hasRunningLoaders());
        shadowOf(Looper.getMainLooper()).idle();
        List<String> r = new ArrayList<>();
        ListView l = list.listView();
        for (int i = 0; i < l.getCount(); i++) r.add(((SmsTemplet) l.getItemAtPosition(i)).mc + ":" + ((SmsTemplet) l.getItemAtPosition(i)).nr);
        return r;
    }
}
