/*
 * Starts the SMS platform on port 8181 from the shared seed and points the app at the local host.
 * It then launches the manifest's launcher activity and prints that activity's class and the
 * visible texts in its window. The platform is stopped in finally, even when startup fails.
 */
package com.ixrinor.shop.p;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import smsplatform.SmsPlatform;

/** The start command (mvn -B test -Pstart): plays the host, opens the launcher screen and prints it. */
@RunWith(RobolectricTestRunner.class)
public class AppHost {
    @Test
    public void start() throws Exception {
        SmsPlatform platform = SmsPlatform.start(8181, AppTestCase.SEED);
        try {
            AppTestCase.restartWithServer("http://127.0.0.1");
            Activity activity = AppTestCase.start(AppTestCase.launch());
            System.out.println("Activity: " + activity.getClass().getName());
            print(activity.getWindow().getDecorView());
        } finally {
            platform.stop();
        }
    }

    private static void print(View view) {
        // Returning on a non-visible view also skips its whole subtree, so text inside hidden
        // containers is never printed.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Button extends TextView, so buttons reach this branch and are only labelled
            // differently.
            System.out.println((view instanceof android.widget.Button ? "Button: " : "Text: ")
                    + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
