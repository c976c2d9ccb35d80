/*
 * Lets the user choose between sending the SMS now and sending it at a chosen time, then passes
 * that choice to the host activity. Choosing timed sending reveals a time row, and tapping that
 * row opens a time picker popup that writes the confirmed time into the row's text. The send
 * button passes "a" for immediate sending, or the chosen time text, to the host's
 * checkFragmentData. The host must be a SingleSmsSendActivity.
 */
package com.ixrinor.shop.ui.partner.ui.sms;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.sylalor.app.common.util.DateTimeUtils;
import com.sylalor.app.common.widget.ViewFinder;
import com.ixrinor.shop.ui.partner.R;
import com.ixrinor.shop.ui.partner.view.SelectTimeWithSecondPopupWindow;
import com.ixrinor.shop.ui.partner.view.Toaster;

import java.util.Calendar;
import java.util.Date;

/**
 * 发送短信页面
 */
public class SingleSmsSelectTypeFragment extends Fragment {

    /**
     * The two option rows can be tapped as well as their radio buttons. All four listeners set the
     * check states and the visibility of the time row.
     */
    LinearLayout immediately_send;
    LinearLayout timing_send;
    RadioButton immediately_send_radio;
    RadioButton timing_send_radio;
    Button btnSend;
    /**
     * Holds the formatted send time chosen in the popup. Its text is what the send button passes
     * on for timed sending.
     */
    TextView tvSelectTime;
    LinearLayout selectTimeSendLayout;
    /**
     * Built once in createTimeSelect and kept across view recreation because of the null check
     * there.
     */
    private SelectTimeWithSecondPopupWindow timePopupWindow;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.pt_fragment_ordingary_send_type, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(new ViewFinder(view));
        // Runs after initView, so the popup exists before the time row's click listener can fire.
        createTimeSelect();
    }
    public void initView(ViewFinder finder){
        immediately_send = (LinearLayout) finder.find(R.id.immediately_send);
        timing_send = (LinearLayout) finder.find(R.id.timing_send);
        immediately_send_radio = (RadioButton) finder.find(R.id.immediately_send_radio);
        timing_send_radio = (RadioButton) finder.find(R.id.timing_send_radio);
        btnSend = (Button) finder.find(R.id.btn_sms);
        tvSelectTime = (TextView) finder.find(R.id.select_send_date);
        selectTimeSendLayout = (LinearLayout) finder.find(R.id.select_time_send_layout);
        selectTimeSendLayout.setVisibility(View.GONE);//默认隐藏定时选择

        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast ties this fragment to SingleSmsSendActivity; hosting it in any other
                // activity fails here on the first tap.
                SingleSmsSendActivity activity = (SingleSmsSendActivity) getActivity();
                if (immediately_send_radio.isChecked()) {
                    activity.checkFragmentData("a");//立即发送，传入a
                } else {
                    // With timed sending chosen but no time confirmed yet, the tap does nothing
                    // and shows no message.
                    if (tvSelectTime.getText() != null && !"".equals(tvSelectTime.getText().toString())) {
                        activity.checkFragmentData(tvSelectTime.getText().toString());
                    }
                }
            }
        });
        immediately_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // clearCheck unchecks both radios first, so only the tapped option ends up
                // checked, and the time row follows that option.
                clearCheck();
                immediately_send_radio.setChecked(true);
                timing_send_radio.setChecked(false);
                selectTimeSendLayout.setVisibility(View.GONE);
            }
        });
        timing_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearCheck();
                timing_send_radio.setChecked(true);
                immediately_send_radio.setChecked(false);
                selectTimeSendLayout.setVisibility(View.VISIBLE);
            }
        });
        immediately_send_radio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearCheck();
                immediately_send_radio.setChecked(true);
                selectTimeSendLayout.setVisibility(View.GONE);
            }
        });
        timing_send_radio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearCheck();
                timing_send_radio.setChecked(true);
                selectTimeSendLayout.setVisibility(View.VISIBLE);
            }
        });
        tvSelectTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the picker at the bottom centre of the window that holds tvSelectTime.
                timePopupWindow.showAtLocation(tvSelectTime, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });
    }
    public void clearCheck(){
        immediately_send_radio.setChecked(false);
        timing_send_radio.setChecked(false);
    }

    private void createTimeSelect() {
        if (timePopupWindow == null) {
            timePopupWindow = new SelectTimeWithSecondPopupWindow(getActivity());
            timePopupWindow.setCurrentTime();
            timePopupWindow.setIConfirmListenre(new SelectTimeWithSecondPopupWindow.IConfirmListener() {
                @Override
                public void onConfirm(Date date) {
                    // A null date leaves any earlier time text unchanged and only shows a toast.
                    if(date == null){
                        Toaster.show(getActivity(),"日期选择结果为空");
                        return;
                    }
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);
                    // Reads the tvSelectTime field when the user confirms, so after the view is
                    // recreated the time goes to the current text view rather than a stale one.
                    tvSelectTime.setText(DateTimeUtils.getDatetimeSeconds(calendar.getTime()));
                }
            });
        }
    }
}
