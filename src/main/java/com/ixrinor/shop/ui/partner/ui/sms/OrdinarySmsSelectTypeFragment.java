/*
 * Lets the user choose between sending at once and sending at a chosen time, then hands that
 * choice to the host activity, which must be OrdinarySmsSendActivity. The two option rows and
 * their radio buttons each clear both radios, check one, and show the time row only for scheduled
 * sending. The time comes from a popup created once in createTimeSelect. Its confirm callback
 * writes the formatted date into tvSelectTime, and the send button reads that text back.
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
 * 单发短信选择发送类型,是否预约发送
 *
 */

public class OrdinarySmsSelectTypeFragment extends Fragment {

	LinearLayout immediately_send,timing_send,selectTimeSendLayout;
	RadioButton immediately_send_radio,timing_send_radio;
	Button btnSend;
	TextView tvSelectTime;
	private SelectTimeWithSecondPopupWindow timePopupWindow;

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
							 final Bundle savedInstanceState) {
		return inflater.inflate(R.layout.pt_fragment_ordingary_send_type, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initView(new ViewFinder(view));
		createTimeSelect();
	}
	public void initView(final ViewFinder finder) {
		immediately_send= (LinearLayout) finder.find(R.id.immediately_send);
		timing_send= (LinearLayout) finder.find(R.id.timing_send);
		immediately_send_radio= (RadioButton) finder.find(R.id.immediately_send_radio);
		timing_send_radio= (RadioButton) finder.find(R.id.timing_send_radio);
		btnSend= (Button) finder.find(R.id.btn_sms);
		tvSelectTime= (TextView) finder.find(R.id.select_send_date);
		selectTimeSendLayout= (LinearLayout)finder.find(R.id.select_time_send_layout);
		// The time row starts hidden until scheduled sending is picked.
		selectTimeSendLayout.setVisibility(View.GONE);
		// Immediate sending passes the fixed marker "a". Scheduled sending passes the selected
		// time text and is refused with a toast while that text is empty. A time left over from an
		// earlier choice is ignored while immediate is checked.
		btnSend.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				OrdinarySmsSendActivity activity= (OrdinarySmsSendActivity) getActivity();
				if (immediately_send_radio.isChecked()){
					activity.checkFragmentData("a");
				}else{
					if (tvSelectTime.getText()!=null&&!"".equals(tvSelectTime.getText().toString())){
						activity.checkFragmentData(tvSelectTime.getText().toString());
					}else{
						Toaster.show(getActivity(),"请选择发送日期");
					}
				}
			}
		});
		immediately_send.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				clearCheck();
				immediately_send_radio.setChecked(true);
				timing_send_radio.setChecked(false);
				selectTimeSendLayout.setVisibility(View.GONE);
			}
		});
		timing_send.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				clearCheck();
				timing_send_radio.setChecked(true);
				immediately_send_radio.setChecked(false);
				selectTimeSendLayout.setVisibility(View.VISIBLE);
			}
		});

		// Tapping a radio directly does the same as tapping its row, and clearCheck runs first so
		// only one option ends up checked.
		immediately_send_radio.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				clearCheck();
				immediately_send_radio.setChecked(true);
				selectTimeSendLayout.setVisibility(View.GONE);
			}
		});

		timing_send_radio.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				clearCheck();
				timing_send_radio.setChecked(true);
				selectTimeSendLayout.setVisibility(View.VISIBLE);
			}
		});
		tvSelectTime.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// timePopupWindow is set by createTimeSelect, which onViewCreated calls right
				// after initView, before any tap can arrive.
				timePopupWindow.showAtLocation(tvSelectTime, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			}
		});
	}
	/**
	 * Unchecks both options, so that after each selection handler exactly one radio is checked.
	 */
	public void clearCheck(){
		immediately_send_radio.setChecked(false);
		timing_send_radio.setChecked(false);
	}

	/**
	 * 时间控件
	 */
	private void createTimeSelect() {
		// The null check builds the popup only once per fragment instance, and it starts at the
		// current time.
		if (null == timePopupWindow) {
			timePopupWindow = new SelectTimeWithSecondPopupWindow(getActivity());
			timePopupWindow.setCurrentTime();
			timePopupWindow.setIConfirmListenre(new SelectTimeWithSecondPopupWindow.IConfirmListener() {

				@Override
				public void onConfirm(Date date) {
					// A null date leaves any previously chosen time in place.
					if (null == date) {
						Toaster.show(getActivity(), "日期选择结果为空");
						return;
					}
					Calendar calendar = Calendar.getInstance();
					calendar.setTime(date);
					// The text written here is exactly what the send button passes on as the
					// scheduled time.
					tvSelectTime.setText(DateTimeUtils.getDatetimeSeconds(calendar.getTime()));


				}
			});
		}
	}
}
