/*
 * Shows an int array as centered wheel rows for a TosGallery picker, each number turned into text
 * by StringUtil.formateIntToStr.
 */
package com.ixrinor.shop.ui.partner.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.sylalor.app.common.util.AppContext;
import com.ixrinor.shop.ui.partner.R;
import com.ixrinor.shop.ui.partner.util.StringUtil;
import com.ixrinor.shop.ui.partner.view.wheelview.TosGallery;
import com.ixrinor.shop.ui.partner.view.wheelview.WheelTextView;

public class PopTimeAdapter extends BaseAdapter {

	private Context context;
	private int[] mData;

	public PopTimeAdapter(Context context,int[] mData){
		this.context=context;
		this.mData=mData;
	}

	@Override
	public int getCount() {
		// A null array gives zero rows, so refreshData(null) empties the wheel.
		return mData == null ? 0 : mData.length;
	}

	@Override
	public View getItem(int position) {
		// Returns a new row view, not the number at that position.
		return getView(position,null,null);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView==null){
			convertView=new WheelTextView(context);
		}
		WheelTextView wtv=(WheelTextView) convertView;
		wtv.setGravity(Gravity.CENTER);
		wtv.setText(StringUtil.formateIntToStr(mData[position]));
		// Larger than the 16 used by the other pop adapters; setTextSize(float) takes scaled
		// pixels.
		wtv.setTextSize(20);
		wtv.setTextColor(context.getResources().getColor(R.color.pt_font_black));
		wtv.setLayoutParams(new TosGallery.LayoutParams(AppContext.dip2px(context,100),
				AppContext.dip2px(context,55)));
		return convertView;
	}

	/**
	 * Keeps the caller's array by reference, so later edits to its entries appear only after
	 * another notify.
	 */
	public void refreshData(int[] data){
		mData=data;
		this.notifyDataSetChanged();
	}

}
