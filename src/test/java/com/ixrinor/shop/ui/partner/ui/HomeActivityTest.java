package com.ixrinor.shop.ui.partner.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.widget.RadioButton;

import com.ixrinor.shop.p.AppTestCase;
import com.ixrinor.shop.ui.partner.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class HomeActivityTest extends AppTestCase {
    @Test
    public void tabsSwitchFragmentsAndSecondBackLeaves() throws Exception {
        startPlatform();
        HomeActivity home = login();
        shown(home, "home");
        int[] tabs = {R.id.rb_more, R.id.rb_my_self, R.id.rb_home};
        String[] names = {"more", "myself", "home"};
        for (int i = 0; i < tabs.length; i++) {
            ((RadioButton) home.findViewById(tabs[i])).performClick();
            shown(home, names[i]);
        }

        // The first back press only shows the press-again-to-exit toast and leaves the task in
        // place.
        home.onBackPressed();
        assertEquals("再按一次返回键退出【群发短信助手】app", ShadowToast.getTextOfLatestToast());
        assertFalse(shadowOf(home).isTaskMovedToBack());
        // The second press moves the task to the back, and the toast count of 1 shows that this
        // press added no toast.
        home.onBackPressed();
        assertTrue(shadowOf(home).isTaskMovedToBack());
        assertEquals(1, ShadowToast.shownToastCount());
    }

    /**
     * Polls until exactly the named fragment is visible among the three tagged ones. A fragment
     * that is not attached counts as not visible.
     */
    private static void shown(final HomeActivity home, final String name) throws Exception {
        waitFor(() -> {
            for (String tag : new String[]{"home", "more", "myself"}) {
                Fragment f = home.getSupportFragmentManager().findFragmentByTag("app:fragment:" + tag);
                // The != compares the expected visibility with the actual one, so any mismatch
                // keeps the wait going, up to waitFor's limit.
                if (tag.equals(name) != (f != null && f.isVisible())) return false;
            }
            return true;
        });
    }
}
