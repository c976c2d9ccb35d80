package com.ixrinor.shop.ui.partner.ui.sms;

import static com.ixrinor.shop.ui.partner.ui.sms.OrdinarySmsSendActivityTest.pickFile;
import static com.ixrinor.shop.ui.partner.ui.sms.OrdinarySmsSendActivityTest.row;
import static com.ixrinor.shop.ui.partner.ui.sms.OrdinarySmsSendActivityTest.send;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ixrinor.shop.p.AppTestCase;
import com.ixrinor.shop.ui.partner.PartnerModel;
import com.ixrinor.shop.ui.partner.R;
import com.ixrinor.shop.ui.partner.ui.HomeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

public class SingleSmsSendActivityTest extends AppTestCase {

    private static String sentTo(String phone) throws Exception {
        return PartnerModel.model().getGetSendSmsPhonelist(phone, 1).loadPage(null).resources.get(0).nr;
    }

    @Test
    public void sendsEachNumberItsValue() throws Exception {
        startPlatform();
        HomeActivity home = login();
        home.findViewById(R.id.single_sms_send).performClick();
        SingleSmsSendActivity a = start(nextStarted(home));
        ((TextView) ((View) row(a, 0).getParent()).findViewById(R.id.value)).setText("张三");
        row(a, 0).setText("13800000001");
        row(a, 1).setText("13800000002");
        a.findViewById(R.id.into_phone).performClick();
        pickFile(a, "13800000003,李四\nabc,王五\n");
        toast("成功导入:1条,失败:1条");

        a.findViewById(R.id.app_toolbar_next).performClick();
        ((TextView) a.findViewById(R.id.input_content)).setText("{var}赌博");
        send(a);
        toast("短信内容含有违法关键字:赌博,修改后再试.");

        a.findViewById(R.id.select_templet).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals("2", pick.intent.getStringExtra("op"));
        shadowOf(a).receiveResult(pick.intent, 0, new Intent().putExtra("templet", "{var}您好,会员日八折"));
        send(a);
        toast("发送成功，成功3条,失败0条");
        assertEquals(97, PartnerModel.model().getUserBalance().balance);
        assertEquals("张三您好,会员日八折", sentTo("13800000001"));
        assertEquals("您好,会员日八折", sentTo("13800000002"));
        assertEquals("李四您好,会员日八折", sentTo("13800000003"));
    }
}
