/*
 * Drives the system contacts picker end to end under Robolectric, using a fake contacts provider
 * registered under the contacts authority. The picker is reached from the ordinary SMS send
 * screen, and its result is handed back to that screen. The picker starts empty and loads rows
 * only after the permission callback reports a grant. With a denial it still finishes with result
 * code 10 and an empty list under the contacts extra.
 */
package com.ixrinor.shop.ui.partner.ui.contacts;

import static com.ixrinor.shop.ui.partner.ui.sms.OrdinarySmsSendActivityTest.numbers;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.widget.ListView;

import com.ixrinor.shop.p.AppTestCase;
import com.ixrinor.shop.ui.partner.R;
import com.ixrinor.shop.ui.partner.ui.HomeActivity;
import com.ixrinor.shop.ui.partner.ui.sms.OrdinarySmsSendActivity;

import java.util.Arrays;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

public class SysContactsListActivityTest extends AppTestCase {

    /**
     * Answers every query with the same two rows, whatever the selection, arguments or sort order.
     * The cursor is built from the caller's projection, so only the columns asked for exist. The
     * first number is written with dashes, and the final assertion expects it back as 13800000001.
     */
    public static class PhoneBook extends ContentProvider {
        @Override public boolean onCreate() { return true; }

        @Override public Cursor query(Uri uri, String[] projection, String s, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(projection);
            c.newRow().add(Phone.DISPLAY_NAME, "张三").add(Phone.NUMBER, "138-0000-0001");
            c.newRow().add(Phone.DISPLAY_NAME, "李四").add(Phone.NUMBER, "13800000002");
            return c;
        }

        /**
         * The provider only serves reads: type lookups, inserts, deletes and updates do nothing
         * and return null or 0.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void asksForContactsThenReturnsTheCheckedOnesToTheNumberRows() throws Exception {
        // Registered before the platform starts and the app is launched, so any contacts query
        // made under ContactsContract.AUTHORITY reaches PhoneBook.
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
        startPlatform();
        HomeActivity home = login();
        home.findViewById(R.id.ordinary_sms_send).performClick();
        OrdinarySmsSendActivity a = start(nextStarted(home));
        a.findViewById(R.id.into_select_sys_phone).performClick();
        // The picker is started for a result, so its request intent is kept and used at the end to
        // deliver the picker's result back to the send screen.
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        SysContactsListActivity sys = start(pick.intent);
        final ListView list = (ListView) sys.findViewById(R.id.list_view);
        // Nothing is listed before the permission request is answered.
        assertEquals(0, list.getAdapter().getCount());

        ShadowActivity.PermissionsRequest req = shadowOf(sys).getLastRequestedPermission();
        // Robolectric does not answer permission requests itself. The test grants the permissions
        // on the application shadow and then calls the callback by hand with a grant.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(req.requestedPermissions);
        sys.onRequestPermissionsResult(req.requestCode, req.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        // Rows load asynchronously, so the test polls until both provider rows are laid out as
        // children of the list.
        waitFor(new Callable<Boolean>() {
            @Override public Boolean call() { return list.getChildCount() == 2; }
        });
        // Only the first row is checked, so exactly one number is expected to come back.
        list.getChildAt(0).findViewById(R.id.check_select).performClick();
        sys.findViewById(R.id.select_enter_btn).performClick();
        assertEquals(10, shadowOf(sys).getResultCode());

        // The picker's result code and intent go back to the send screen. The screen toasts one
        // import and no failures and holds the first number with its dashes removed.
        shadowOf(a).receiveResult(pick.intent, 10, shadowOf(sys).getResultIntent());
        toast("成功导入:1条,失败:0条");
        assertEquals(Arrays.asList("13800000001"), numbers(a));
    }

    @Test
    public void deniedContactsLeaveNothingToSelectOrReturn() throws Exception {
        // Built directly from its class, with no login and no contacts provider. The permission
        // request it makes on creation is read back and answered with a denial.
        SysContactsListActivity sys = Robolectric.buildActivity(SysContactsListActivity.class).setup().get();
        ShadowActivity.PermissionsRequest req = shadowOf(sys).getLastRequestedPermission();
        sys.onRequestPermissionsResult(req.requestCode, req.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        // Select-all followed by confirm on the empty list still finishes with code 10, and the
        // contacts extra holds an empty list.
        sys.findViewById(R.id.select_all_btn).performClick();
        sys.findViewById(R.id.select_enter_btn).performClick();
        assertEquals(10, shadowOf(sys).getResultCode());
        assertEquals(Arrays.asList(), shadowOf(sys).getResultIntent().getSerializableExtra("contacts"));
    }
}
