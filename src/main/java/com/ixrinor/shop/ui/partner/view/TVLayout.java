/*
 * Displays a horizontal row with a name label, a message text with a hint and an optional right
 * icon, configured from EDLayout XML attributes. Callers then read or replace the message and the
 * name text at runtime.
 */
package com.ixrinor.shop.ui.partner.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrinor.shop.ui.partner.R;

public class TVLayout extends LinearLayout {
	private Context context;
	private TextView layoutNameTV;// 名称
	private TextView layoutMsgTV;// 信息
	private ImageView rightBtn;

	/**
	 * Neither inflates the layout nor binds the child views; only the two-argument constructor
	 * does. The getter and setters below rely on those views.
	 */
	public TVLayout(Context context) {
		super(context);
		this.context = context;
	}

	public TVLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.pt_tv_layout, this);
		layoutNameTV = (TextView) findViewById(R.id.layout_name);
		layoutMsgTV = (TextView) findViewById(R.id.layout_name_tv);
		rightBtn = (ImageView) findViewById(R.id.right_btn);
		// Attribute defaults: the gray background is off unless set, and the right icon is shown
		// unless it is set to false.
		TypedArray typedArray = context.obtainStyledAttributes(attrs,
				R.styleable.EDLayout);
		String layoutName = typedArray
				.getString(R.styleable.EDLayout_layout_name);
		String editHint = typedArray
				.getString(R.styleable.EDLayout_layout_content_hint);
		boolean isNeedGrayBg = typedArray.getBoolean(
				R.styleable.EDLayout_layout_is_need_gray_bg, false);
		layoutNameTV.setText(layoutName);
		layoutMsgTV.setHint(editHint);
		// Both texts use the same caption dimension, applied in pixels because
		// getDimensionPixelSize has already converted it.
		layoutNameTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, context
				.getResources()
				.getDimensionPixelSize(R.dimen.pt_common_caption_size));

		layoutMsgTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, context
				.getResources()
				.getDimensionPixelSize(R.dimen.pt_common_caption_size));
		layoutMsgTV.setTextColor(getResources().getColor(
				R.color.pt_font_black));
		if (typedArray
				.getBoolean(R.styleable.EDLayout_right_btn_visible, true)) {
			rightBtn.setVisibility(View.VISIBLE);
		} else {
			rightBtn.setVisibility(View.GONE);
		}
		// With the gray option the row gets a selector drawable; otherwise it gets a plain white
		// color.
		if (isNeedGrayBg) {
			setBackgroundResource(R.drawable.pt_listview_item_bg_selector);
		} else {
			setBackgroundResource(R.color.pt_layout_bg_white);
		}

		// Recycled only after the last attribute read, since the TypedArray cannot be used once
		// released.
		typedArray.recycle();
	}

	public String getMsgContent() {
		return layoutMsgTV.getText().toString();
	}

	public void setMsgContent(String msgContent) {
		layoutMsgTV.setText(msgContent);
	}

	public void setMsgName(String msgName) {
		layoutNameTV.setText(msgName);
	}
}
