/*
 * Fills grid rows from pt_fragment_home_item with HomeMenuItem entries, each an icon resource and
 * a title, keeping the two child views in a ViewHolder stored as the row's tag.
 */
package com.ixrinor.shop.ui.partner.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylalor.app.common.widget.ViewFinder;
import com.sylalor.app.common.widget.compat.ArrayAdapter;
import com.ixrinor.shop.ui.partner.R;
import com.ixrinor.shop.ui.partner.data.model.HomeMenuItem;

public class HomeFragmentAdapter extends ArrayAdapter<HomeMenuItem> {

    public HomeFragmentAdapter(Context context) {
        super(context, R.layout.pt_fragment_home_item);
    }

    @Override
    protected void onPostCreateView(View view, int viewType) {
        // The holder is attached once per created row, and onBindView casts the tag back without
        // lookups, so each row must pass through here before binding.
        view.setTag(new ViewHolder(view));
    }

    @Override
    public void onBindView(HomeMenuItem item, int position, View view, boolean selected) {
        ViewHolder holder = (ViewHolder) view.getTag();
        // A null item leaves a recycled row showing whatever icon and title it held before.
        if (item != null) {
            holder.icon.setImageResource(item.icon);
            holder.title.setText(item.title);
        }
    }

    class ViewHolder extends ViewFinder {

        final ImageView icon;
        final TextView title;

        public ViewHolder(View view) {
            super(view);
            this.icon = find(R.id.menu_icon);
            this.title = find(R.id.menu_title);
        }
    }
}
