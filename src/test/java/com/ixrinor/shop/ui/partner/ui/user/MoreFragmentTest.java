/*
 * Checks the more tab's version check and its share action. The version test first runs the
 * platform from SEED, where the update button only reports the app is current. It then restarts
 * the platform from a copy of SEED with version 51 raised to 52. After that, a new-version dialog
 * shows by itself after login and again on demand, and its download button opens a view intent.
 * more() switches tabs, openDownload waits for and accepts the dialog, and updateDialog finds it
 * among the shown dialogs.
 */
package com.ixrinor.shop.ui.partner.ui.user;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.RadioButton;

import com.ixrinor.shop.p.AppTestCase;
import com.ixrinor.shop.ui.partner.R;
import com.ixrinor.shop.ui.partner.ui.HomeActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MoreFragmentTest extends AppTestCase {
    @Test
    public void versionCheckSilentAtHomeAndOnDemandFromMore() throws Exception {
        startPlatform();
        HomeActivity home = more(login());
        home.findViewById(R.id.update).performClick();
        toast("当前版本已是最新版本");
        assertNull(updateDialog());
        // Only one toast was shown in total, so opening home showed no version toast.
        assertEquals(1, ShadowToast.shownToastCount());

        // The running platform is stopped before the copy is started in its place.
        platform.stop();
        File newer = File.createTempFile("seed", ".json");
        newer.deleteOnExit();
        String seed = new String(Files.readAllBytes(SEED.toPath()), UTF_8);
        // Only the exact text with one space after the colon is replaced, so SEED must keep that
        // form.
        Files.write(newer.toPath(), seed.replace("\"version\": 51", "\"version\": 52").getBytes(UTF_8));
        startPlatform(newer);
        home = login();
        openDownload(home);
        more(home).findViewById(R.id.update).performClick();
        openDownload(home);
    }

    @Test
    public void shareSendsTheShareText() throws Exception {
        startPlatform();
        HomeActivity home = more(login());
        home.findViewById(R.id.share_layout).performClick();
        Intent chooser = nextStarted(home);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(home.getString(R.string.pt_share_message), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    private static HomeActivity more(HomeActivity home) {
        ((RadioButton) home.findViewById(R.id.rb_more)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    private static void openDownload(HomeActivity home) throws Exception {
        // waitFor's result is used as the dialog, so it must be the non-null value updateDialog
        // found.
        waitFor(MoreFragmentTest::updateDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent view = nextStarted(home);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://127.0.0.1:8181/download/sms.apk", view.getDataString());
    }

    private static AlertDialog updateDialog() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d instanceof AlertDialog
                    && "发现新版本，是否下载更新？".equals(String.valueOf(shadowOf((AlertDialog) d).getMessage()))) {
                return (AlertDialog) d;
            }
        }
        return null;
    }
}
