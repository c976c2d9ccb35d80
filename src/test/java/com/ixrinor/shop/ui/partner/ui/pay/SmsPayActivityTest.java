/*
 * Covers SMS recharge: the account, balance and price loaded from the platform, the total as price
 * times count, checks on the count, and the payment path. For one test, a payment component that
 * always succeeds is put into the app's Dagger graph by reflection; without it, payment fails as
 * unavailable. Another test rewrites the seed to a different pay mode, so recharge opens a web
 * page instead. A third spoils the pay key in the launching intent to reach the decryption error.
 */
package com.ixrinor.shop.ui.partner.ui.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.ixrinor.shop.p.AppTestCase;
import com.ixrinor.shop.ui.partner.R;
import com.ixrinor.shop.ui.partner.data.model.AliPayInfo;
import com.ixrinor.shop.ui.partner.ui.HomeActivity;
import com.ixrinor.shop.ui.partner.ui.WebViewActivity;
import com.ixrinor.shop.p.DaggerAppComponent;
import com.sylalor.app.skeleton.Skeleton;
import com.sylalor.app.skeleton.pay.PayFacade;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.inject.Provider;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class SmsPayActivityTest extends AppTestCase {
    /**
     * Holds the rewritten seed file and is cleared after each test.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    /** Logs in and taps recharge on the home menu. */
    private Intent recharge() throws Exception {
        HomeActivity home = login();
        home.findViewById(R.id.index_img_31).performClick();
        // Returns the launched intent rather than an activity, so tests can read or change its
        // extras before starting it.
        return nextStarted(home);
    }

    private static String text(SmsPayActivity pay, int id) {
        return ((TextView) pay.findViewById(id)).getText().toString();
    }

    /** Test code alone: puts a payment that answers paid into the app's graph. */
    private static void payPaid() throws Exception {
        // Replaces the component's field for the Ali pay facade provider. Facades later obtained
        // through it ignore all arguments to the pay call and report success with null.
        java.lang.reflect.Field pay = DaggerAppComponent.class.getDeclaredField("providesAliPayFacadeProvider");
        pay.setAccessible(true);
        pay.set(Skeleton.component(), (Provider<PayFacade>) () -> (activity, notifyUrl, mchId, nonceStr, body,
                orderId, amount, clientIp, ext, sign, callBack) -> callBack.onSuccess(null));
    }

    @Test
    public void orderIsPaidThroughThePayComponent() throws Exception {
        startPlatform();
        SmsPayActivity pay = start(recharge());
        assertEquals("demo", text(pay, R.id.et_current_account));
        assertEquals("100", text(pay, R.id.et_current_ye));
        assertEquals("0.05", text(pay, R.id.et_sms_price));
        type(pay, R.id.et_sms_num, "36");
        // A price of 0.05 times 36 SMS gives 1.8; later, 7 SMS give 0.35.
        assertEquals("1.8", text(pay, R.id.et_pay_total_price));
        pay.findViewById(R.id.enter_pay_btn).performClick();
        // Before payPaid the app's own pay component runs, and the payment fails as unavailable.
        toast("支付失败,错误信息：支付服务不可用");

        payPaid();
        pay.findViewById(R.id.enter_pay_btn).performClick();
        // Polls for an alert whose message is 支付成功, ignoring any other dialog shown earlier.
        AlertDialog paid = waitFor(() -> {
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            return d != null && "支付成功".equals(String.valueOf(shadowOf(d).getMessage())) ? d : null;
        });
        // Confirming the success dialog finishes the pay screen, which the test waits for.
        paid.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(pay::isFinishing);
    }

    @Test
    public void otherPayModeOpensThePayPageWithThePasswordMd5() throws Exception {
        File seed = tmp.newFile("seed.json");
        // Rewrites the seed text so op becomes 1 and zh becomes a page path. The match must be
        // exact, spacing included, or the seed stays unchanged.
        Files.write(seed.toPath(), new String(Files.readAllBytes(SEED.toPath()), StandardCharsets.UTF_8)
                .replace("\"op\": 0, \"zh\": \"pay@sms.example\"", "\"op\": 1, \"zh\": \"/AppPay.aspx\"")
                .getBytes(StandardCharsets.UTF_8));
        startPlatform(seed);
        Intent web = recharge();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("短信充值", web.getStringExtra(WebViewActivity.KEY_WEB_TITLE));
        // The expected URL is the platform address on port 8181, the zh path, the user name and a
        // password hash. It is compared as a literal.
        assertEquals("http://127.0.0.1:8181/AppPay.aspx?yhmc=demo&psw=e10adc3949ba59abbe56e057f20f883e&op=0",
                web.getStringExtra(WebViewActivity.KEY_WEB_URL));
    }

    @Test
    public void totalIsPriceTimesNumberAndOnlyPositiveNumbersPay() throws Exception {
        startPlatform();
        SmsPayActivity pay = start(recharge());
        TextView num = (TextView) pay.findViewById(R.id.et_sms_num);
        num.setText("7");
        assertEquals("0.35", text(pay, R.id.et_pay_total_price));
        // Clearing the count blanks the total without any toast; the toast appears only when pay
        // is pressed.
        num.setText("");
        assertEquals("", text(pay, R.id.et_pay_total_price));
        assertNull(ShadowToast.getTextOfLatestToast());
        pay.findViewById(R.id.enter_pay_btn).performClick();
        assertEquals("请填写充值短信数量", ShadowToast.getTextOfLatestToast());

        // A count of 99999999999 is refused as soon as it is typed, and the total is left blank.
        num.setText("99999999999");
        assertEquals("充值短信数量必须为正整数", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(pay, R.id.et_pay_total_price));
        num.setText("0");
        // The toast is cleared after 0 is typed, so the assertion reads only the toast raised by
        // pressing pay.
        ShadowToast.reset();
        pay.findViewById(R.id.enter_pay_btn).performClick();
        assertEquals("充值短信数量必须为正整数", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void payInfoThatDoesNotDecryptIsReported() throws Exception {
        startPlatform();
        Intent intent = recharge();
        // the stand-in always encrypts correctly, so the key it sent is spoilt here
        AliPayInfo info = (AliPayInfo) intent.getSerializableExtra("extra_pay_info");
        // A key that is not hex cannot be decrypted, and that failure surfaces when pay is
        // pressed.
        info.key = "not hex";
        SmsPayActivity pay = start(intent.putExtra("extra_pay_info", info));
        type(pay, R.id.et_sms_num, "10");
        pay.findViewById(R.id.enter_pay_btn).performClick();
        // The error toast is shown asynchronously, so the test polls for it with showedToast.
        waitFor(() -> ShadowToast.showedToast("无效的支付信息，请联系管理员"));
    }
}
