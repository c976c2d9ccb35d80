/*
 * Lets a partner buy SMS credits. The screen shows the account, the balance and the unit price
 * from an AliPayInfo, which comes either from the intent or from loadPayInfo, and totalPrice
 * recomputes the total from the typed count on every edit. The pay button runs createPayOrder. It
 * rechecks the count and the total, asks PartnerModel for an order, decrypts the key and callback
 * URL with a key derived from the user id, and hands everything to the pay component. A success,
 * whether reported by onPayCallBack or onActivityResult, goes through mHandler, whose dialog
 * finishes the activity. aliPayInfo must be set before any total or order can be computed.
 */
package com.ixrinor.shop.ui.partner.ui.pay;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Toast;

import com.sylalor.app.common.app.CommonDialogs;
import com.sylalor.app.common.app.NavHelper;
import com.sylalor.app.common.task.ProgressDialogTask;
import com.sylalor.app.common.widget.Toasts;
import com.sylalor.app.common.widget.ViewFinder;
import com.sylalor.app.skeleton.Skeleton;
import com.sylalor.app.skeleton.app.BaseActivity;
import com.sylalor.app.skeleton.pay.PayFacade;
import com.sylalor.app.skeleton.pay.PayLog;
import com.ixrinor.shop.ui.partner.PartnerModel;
import com.ixrinor.shop.ui.partner.R;
import com.ixrinor.shop.ui.partner.data.model.AliPayInfo;
import com.ixrinor.shop.ui.partner.data.model.AliPayOrderInfo;
import com.ixrinor.shop.ui.partner.data.model.OrderItem;
import com.ixrinor.shop.ui.partner.data.prefs.LoginPrefs;
import com.ixrinor.shop.ui.partner.util.DesUtil;
import com.ixrinor.shop.ui.partner.view.Toaster;

import java.math.BigDecimal;

import timber.log.Timber;

public class SmsPayActivity extends BaseActivity implements View.OnClickListener{

    private static final String EXTRA_PAY_INFO = "extra_pay_info";
    private static final String EXTRA_ITEM = "extra_order";
    private static final String R_CANCEL = "cancel";
    private static final String R_FAIL = "fail";
    private static final String R_SUCCESS = "success";
    /**
     * These are the what codes for mHandler's messages. Both the pay callback and onActivityResult
     * send SDK_PAY_SUCCESS, so a success shows the same dialog either way.
     */
    private static final int SDK_PAY_SUCCESS = 2;
    private static final int SDK_PAY_FAILURE = 3;
    private static final int SDK_PAY_WAITING = 4;
    private Toolbar appToolBar;
    EditText etCurrentAccount;
    EditText etCurrentYe;
    EditText etSmsPrice;
    EditText etSmsNum;
    EditText etPayTotalPrice;
    RadioButton paySelectAlipay;
    LinearLayout payAlipayLayout;
    Button enterPayBtn;
    OrderItem item;
    /**
     * Holds the unit price jg, the balance ye, the encrypted key and callUrl, and zid and zh for
     * the pay call. It is set once, from the intent or by loadPayInfo, and read by totalPrice and
     * createPayOrder.
     */
    private AliPayInfo aliPayInfo;
    LoginPrefs loginPrefs;

    /**
     * Each factory puts only one of the two extras. This one gives onCreate the pay info directly,
     * so no network fetch happens.
     */
    public static Intent actionView(Context context,AliPayInfo aliPayInfo){
        return new Intent(context,SmsPayActivity.class)
                .putExtra(EXTRA_PAY_INFO,aliPayInfo);
    }

    /**
     * Starts the screen without pay info, so onCreate falls back to loadPayInfo.
     */
    public static Intent actionView(Context context,OrderItem item){
        return new Intent(context,SmsPayActivity.class)
                .putExtra(EXTRA_ITEM,item);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sms_activity_order_pay);
        loginPrefs = LoginPrefs.getInstance();
        // Views are looked up before the extras are read, so initData, which may run right below,
        // has fields to fill.
        initView(new ViewFinder(this));

        item = (OrderItem) getIntent().getSerializableExtra(EXTRA_ITEM);
        aliPayInfo = (AliPayInfo) getIntent().getSerializableExtra(EXTRA_PAY_INFO);
        // Started with an order item alone, the screen fetches the pay info it shows and pays with.
        if (aliPayInfo == null) {
            loadPayInfo();
        } else {
            initData();
        }
    }
    public void initData(){
        etCurrentAccount.setText(loginPrefs.getUser());
        // String concatenation turns the numeric price and balance into text for the fields.
        etSmsPrice.setText("" + aliPayInfo.jg);
        etCurrentYe.setText("" + aliPayInfo.ye);
    }
    private void loadPayInfo() {
        // A progress dialog stays up while doTask fetches the info. onSuccess stores it before
        // initData reads it. On an exception the fields stay empty and a network error toast
        // appears.
        new ProgressDialogTask<Void, Void, AliPayInfo>(getSupportFragmentManager(), null) {
            @Override
            protected void onStart() {
                super.onStart();
                showIndeterminate("正在获取支付信息");
            }

            @Override
            protected AliPayInfo doTask(Void... voids) throws Exception {
                return PartnerModel.model().getAliPayInfo();
            }

            @Override
            protected void onSuccess(AliPayInfo info) {
                super.onSuccess(info);
                aliPayInfo = info;
                initData();
            }

            @Override
            protected void onException(Exception e) {
                super.onException(e);
                Toaster.show(SmsPayActivity.this, e, "网络错误");
            }
        }.executeOnDefaultThreadPool();
    }
    public void initView(ViewFinder viewFinder){
        appToolBar = (Toolbar) viewFinder.find(R.id.app_toolbar);
        NavHelper.setupToolbarNav(this, appToolBar);

        etCurrentAccount = (EditText) viewFinder.find(R.id.et_current_account);
        etCurrentYe = (EditText) viewFinder.find(R.id.et_current_ye);
        etSmsPrice = (EditText) viewFinder.find(R.id.et_sms_price);
        etSmsNum =  (EditText) viewFinder.find(R.id.et_sms_num);
        // Recomputes the total on each edit so the total field mirrors the count, which
        // createPayOrder later checks against.
        etSmsNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // An emptied count clears the total rather than showing a price for nothing.
                if ("".equals(charSequence.toString())){
                    etPayTotalPrice.setText("");
                    return ;
                }
                int num = 0;
                try{
                    // Anything Integer.parseInt rejects, such as letters or a value above
                    // 2147483647, shows a toast and clears the total. A negative count still
                    // parses and gets a negative total, which createPayOrder then refuses.
                    num  = Integer.parseInt(etSmsNum.getText().toString());
                }catch (Exception e){
                    Toasts.show(SmsPayActivity.this,"充值短信数量必须为正整数");
                    etPayTotalPrice.setText("");
                    return;
                }
                etPayTotalPrice.setText(totalPrice(num));

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        etPayTotalPrice = (EditText) viewFinder.find(R.id.et_pay_total_price);
        paySelectAlipay = (RadioButton)viewFinder.find(R.id.pay_select_alipay);
        paySelectAlipay.setChecked(true);

        payAlipayLayout = (LinearLayout)viewFinder.find(R.id.pay_alipay_layout);
        payAlipayLayout.setOnClickListener(this);
        enterPayBtn  = (Button)viewFinder.find(R.id.enter_pay_btn);
        enterPayBtn.setOnClickListener(this);
        // Unchecks and then rechecks, so the single payment option stays selected and EnterPay
        // takes the Alipay path.
        paySelectAlipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearCheck();
                paySelectAlipay.setChecked(true);
            }
        });
    }
    public void clearCheck(){
        paySelectAlipay.setChecked(false);
    }

    @Override
    public void onClick(View view) {
        // Only the pay button's id leads anywhere; a click on the Alipay row falls through.
        int id = view.getId();
        if(id == R.id.enter_pay_btn){
            EnterPay();
        }
    }

    public void EnterPay(){
        if(paySelectAlipay.isChecked()){
            createPayOrder();
        }
    }
    public void createPayOrder(){
        String smsNumStr = etSmsNum.getText().toString();
        if ("".equals(smsNumStr)){
            Toasts.show(this,"请填写充值短信数量");
            return;
        }
        int num = 0;
        try{
            num= Integer.parseInt(smsNumStr);
            // A zero or negative count is sent down the same exception path as unparsable text, so
            // both get the positive-integer message.
            if(num <= 0){
                throw new Exception();
            }
        }catch (Exception e){
            Toasts.show(this,"充值短信数量必须为正整数");
            return;
        }
        // Both totals are parsed as float, so text like 10 and 10.0 compare equal. If the field
        // differs from the recomputed value, for example count 20 at 0.5 gives 10 but the field
        // reads 12, no order is created.
        float validTotalPrice = Float.parseFloat(totalPrice(num));
        float etTotalPrice = Float.parseFloat(etPayTotalPrice.getText().toString());
        //充值数量有改变
        if(validTotalPrice != etTotalPrice){
            Toasts.show(this,"充值总价错误");
            return;
        }

        // doTask rereads the count and computes the price as a plain float product of count and
        // unit price. It sends that price, with the unit price and count, to
        // createAliPayOrderInfo.
        new ProgressDialogTask<Void, Void, AliPayOrderInfo>(getSupportFragmentManager(), null) {
            @Override
            protected void onStart() {
                super.onStart();
                showIndeterminate("正在加载支付数据");
            }
            @Override
            protected AliPayOrderInfo doTask(Void... voids) throws Exception {
                String num = etSmsNum.getText().toString();
                int numInt = Integer.parseInt(num);
                float price = numInt * aliPayInfo.jg;
                return PartnerModel.model().createAliPayOrderInfo(aliPayInfo.jg,numInt,price);
            }

            @Override
            protected void onSuccess(AliPayOrderInfo aliPayOrderInfo) {
                // The amount passed to pay below is the field's total already checked above. It
                // goes along with the new order's old value, the app's version name, the decrypted
                // url and key, zid, zh and onPayCallBack for the result.
                super.onSuccess(aliPayOrderInfo);
                // 用户id补齐后取前8位作为解密密钥
                String uid = LoginPrefs.getInstance().getUserId();
                String hid = uid;
                if(uid.length()<9){
                    hid += "00000000";
                }
                hid = hid.substring(0,8);
                String key = "";
                String url = "";
               // Both hex strings are turned into bytes and decrypted with that key. If either
               // step throws, the toast shows, url is reset to empty, and key keeps whatever was
               // decrypted before the failure. The pay call still runs afterwards.
               try {
                    //解密
                    key = new String(
                            DesUtil.decrypt(DesUtil.hexStringToBytes(aliPayInfo.key), hid));
                    url = new String((DesUtil.decrypt(
                            DesUtil.hexStringToBytes(aliPayInfo.callUrl), hid)));
               }catch (Exception e){
                   Toast.makeText(SmsPayActivity.this,"无效的支付信息，请联系管理员",Toast.LENGTH_SHORT).show();
                   e.printStackTrace();
                   url = "";
               }


                //注意使用组件获取
                Skeleton.component().payComponent().pay(SmsPayActivity.this,"短信平台","短信充值",""+etTotalPrice,
                        aliPayOrderInfo.old, Skeleton.component().packageInfo().versionName,url
                        ,aliPayInfo.zid,aliPayInfo.zh, key,onPayCallBack);

            }

            @Override
            protected void onException(Exception e) {
                super.onException(e);
                Toaster.show(SmsPayActivity.this, e, "网络错误");
            }
        }.executeOnDefaultThreadPool();
    }

    /** 单价乘数量的十进制精确总价, 如 0.05 × 36 = 1.8 */
    private String totalPrice(int num) {
        // Multiplies in BigDecimal built from the price's decimal string, so binary float error
        // stays out of the result. toPlainString turns 0.5 × 20 into 10, where stripTrailingZeros
        // alone would leave it in the form 1E+1.
        return new BigDecimal(String.valueOf(aliPayInfo.jg)).multiply(new BigDecimal(num)).stripTrailingZeros().toPlainString();
    }

    private void handlePaySuccess() {
        // Closing the screen is the only action taken after a confirmed success.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data is ignored.
        if (data == null) {
            return;
        }
        // pay_result is matched case-insensitively. Success joins the callback path through
        // mHandler, fail and cancel just show a centred toast, and any other value does nothing.
        String pay_result = data.getExtras().getString("pay_result");
        if (pay_result.equalsIgnoreCase("success")) {  // 支付成功
            Message msg = new Message();
            msg.what = SDK_PAY_SUCCESS;
            mHandler.sendMessage(msg);
        } else if (pay_result.equalsIgnoreCase("fail")) { // 支付失败
            Toast toast = Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else if (pay_result.equalsIgnoreCase("cancel")) { // 支付取消
            Toast toast = Toast.makeText(this,"支付取消", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }
    /**
     * 支付之后的回调
     */
    private PayFacade.OnPayCallBack onPayCallBack = new PayFacade.OnPayCallBack() {
        // Each callback only posts a message, so the UI work runs in mHandler whatever thread the
        // pay component calls from.
        @Override
        public void onSuccess(PayLog payLog) {
            Message msg = new Message();
            msg.what = SDK_PAY_SUCCESS;
            mHandler.sendMessage(msg);
        }

        @Override
        public void onFailure(String errorMsg) {
            Message msg = new Message();
            msg.what = SDK_PAY_FAILURE;
            // The error text rides in obj for the failure toast.
            msg.obj = errorMsg;
            mHandler.sendMessage(msg);
        }

        @Override
        public void onWaiting() {
            Message msg = new Message();
            msg.what = SDK_PAY_WAITING;
            mHandler.sendMessage(msg);
        }
    };
    /**
     * Created along with the activity on the main thread, so handleMessage runs there. The try
     * keeps a bad message from crashing the screen and only logs it, for example a failure whose
     * null obj makes toString throw.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    case SDK_PAY_SUCCESS:
                        CommonDialogs.simpleDialogBuilder(SmsPayActivity.this)
                                .setMessage("支付成功")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        // The screen finishes only after the user confirms the
                                        // success dialog.
                                        handlePaySuccess();
                                    }
                                }).show();
                        break;
                    case SDK_PAY_FAILURE:
                        Toast.makeText(SmsPayActivity.this,
                                "支付失败,错误信息：" + msg.obj.toString(), Toast.LENGTH_LONG)
                                .show();
                        break;
                    case SDK_PAY_WAITING:
                        // 确认支付结果中
                        Toast.makeText(SmsPayActivity.this,
                                "支付结果确认中", Toast.LENGTH_LONG)
                                .show();
                        break;
                }
            } catch (Exception e) {
                Timber.d(e.getMessage());
            }
        }
    };
    /**
     * 将金额转换成分（即价格乘以100）
     *
     * @param price
     *            金额
     * @return String 分
     */
    public String transformIntoPoints(float price) {
        // Multiplies in float and truncates toward zero with the int cast, so 2.5 becomes 250,
        // returned as a string of whole cents.
        return (int) (100f * price) + "";
    }

}
