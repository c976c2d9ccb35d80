/*
 * Lists plain strings as centered rows for a TosGallery wheel, with the same row setup as the
 * group and time adapters but showing each string as given.
 */
package com.ixrinor.shop.ui.partner.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.sylalor.app.common.util.AppContext;
import com.ixrinor.shop.ui.partner.R;
import com.ixrinor.shop.ui.partner.view.wheelview.TosGallery;
import com.ixrinor.shop.ui.partner.view.wheelview.WheelTextView;

import java.util.List;

public class PopVisitTypeAdapter extends BaseAdapter {

    private Context context;
    private List<String> mData;

    public PopVisitTypeAdapter(Context context,List<String> mData){
        this.context=context;
        this.mData=mData;
    }

    @Override
    public int getCount() {
        return mData==null?0:mData.size();
    }

    @Override
    public View getItem(int position) {
        // Builds a new row view for the position instead of returning the string, since both
        // convertView and parent are null.
        return getView(position,null,null);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, because rows have no other key.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is cast straight to WheelTextView and fully set again, so old text, size
        // or params never carry over.
        if(convertView==null){
            convertView=new WheelTextView(context);
        }
        WheelTextView wtv=(WheelTextView) convertView;
        wtv.setGravity(Gravity.CENTER);
        wtv.setText(mData.get(position));
        wtv.setTextSize(16);
        wtv.setTextColor(context.getResources().getColor(R.color.pt_font_black));
        // Fixed at 100 by 55 dp, converted with AppContext.dip2px for this screen's density.
        wtv.setLayoutParams(new TosGallery.LayoutParams(AppContext.dip2px(context,100),
                AppContext.dip2px(context,55)));
        return convertView;
    }

    public void refreshData(List<String> data){
        // Only the reference is swapped; the list stays the caller's. null gives zero rows.
        mData=data;
        this.notifyDataSetChanged();
    }

}
