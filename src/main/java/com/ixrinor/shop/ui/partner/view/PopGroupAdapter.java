/*
 * Feeds ContactsGroup names to a wheel-style picker: one centered WheelTextView per group, sized
 * 100 by 55 dp for a TosGallery.
 */
package com.ixrinor.shop.ui.partner.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.sylalor.app.common.util.AppContext;
import com.ixrinor.shop.ui.partner.R;
import com.ixrinor.shop.ui.partner.data.model.ContactsGroup;
import com.ixrinor.shop.ui.partner.view.wheelview.TosGallery;
import com.ixrinor.shop.ui.partner.view.wheelview.WheelTextView;

import java.util.List;

public class PopGroupAdapter extends BaseAdapter {

	private Context context;
	private List<ContactsGroup> mData;

	public PopGroupAdapter(Context context, List<ContactsGroup> mData) {
		this.context = context;
		this.mData = mData;
	}

	@Override
	public int getCount() {
		return mData == null ? 0 : mData.size();
	}

	@Override
	public View getItem(int position) {
		// Returns a new row view rather than the group; with no convertView and no parent, a new
		// WheelTextView is built each time.
		return getView(position, null, null);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they shift when refreshData changes the list.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reused rows are cast to WheelTextView, and every property is set again so a recycled row
		// shows only the current group.
		if (convertView == null) {
			convertView = new WheelTextView(context);
		}
		WheelTextView wtv = (WheelTextView) convertView;
		wtv.setGravity(Gravity.CENTER);
		wtv.setText(mData.get(position).text());
		// setTextSize(float) takes scaled pixels, so 16 follows the user's font scale.
		wtv.setTextSize(16);
		wtv.setTextColor(context.getResources().getColor(R.color.pt_font_black));
		wtv.setLayoutParams(new TosGallery.LayoutParams(AppContext.dip2px(context, 100),
				AppContext.dip2px(context, 55)));
		return convertView;
	}

	public void refreshData(List<ContactsGroup> data) {
		// Only the reference is swapped: the lists belong to the caller (and to PartnerModel's
		// cache); null gives zero rows.
		mData = data;
		this.notifyDataSetChanged();
	}

}
