/*
 * Checks the feedback screen reached from the home screen's more tab. Submitting first refuses
 * empty content, then an email in the wrong form, and only a well-formed email gets the platform's
 * thanks.
 */
package com.ixrinor.shop.ui.partner.ui.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.ixrinor.shop.p.AppTestCase;
import com.ixrinor.shop.ui.partner.R;
import com.ixrinor.shop.ui.partner.ui.HomeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class FeedbackActivityTest extends AppTestCase {
    @Test
    public void feedbackNeedsContentAndAGoodAddressThenShowsThePlatformsMessage() throws Exception {
        startPlatform();
        HomeActivity home = login();
        home.findViewById(R.id.rb_more).performClick();
        // Idling the main looper lets the tab switch finish, so the feedback entry exists before
        // it is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.feedback).performClick();
        FeedbackActivity page = start(nextStarted(home));
        View submit = page.findViewById(R.id.feedback_submit);
        submit.performClick();
        assertEquals("反馈内容不能为空", ShadowToast.getTextOfLatestToast());
        type(page, R.id.feedback_edit, "希望增加定时群发");
        type(page, R.id.feedback_email, "demo@mail");
        submit.performClick();
        assertEquals("邮箱帐号格式不正确，请重新输入", ShadowToast.getTextOfLatestToast());
        type(page, R.id.feedback_email, "demo@mail.example");
        submit.performClick();
        // The thanks arrives only after the request returns, so the test waits for it rather than
        // reading the latest toast.
        waitFor(() -> ShadowToast.showedToast("提交成功,感谢您的反馈"));
    }
}
