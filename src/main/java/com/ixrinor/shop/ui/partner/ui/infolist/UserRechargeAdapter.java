/*
 * Binds UserRecharge items to list rows, using the usual holder pattern. One ViewHolder is created
 * per row view in onPostCreateView and stored as the view's tag. onBindView takes the holder back
 * and fills its four text fields from the item.
 */
package com.ixrinor.shop.ui.partner.ui.infolist;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.sylalor.app.common.widget.ViewFinder;
import com.sylalor.app.common.widget.compat.ArrayAdapter;
import com.ixrinor.shop.ui.partner.R;
import com.ixrinor.shop.ui.partner.data.model.UserRecharge;

public class UserRechargeAdapter extends ArrayAdapter<UserRecharge> {
    Context context;

    public UserRechargeAdapter(Context context) {
        super(context, R.layout.pt_item_user_recharge);
        this.context = context;
    }

    @Override
    public void onBindView(UserRecharge item, int position, View view, boolean selected) {
        // The tag is always set in onPostCreateView, which runs when the row view is first
        // created.
        ViewHolder holder = (ViewHolder) view.getTag();
        bindDataToUI(holder, position, item);
    }

    private void bindDataToUI(ViewHolder holder, int position, UserRecharge item) {
        holder.position = position;
        // A null item leaves the row's old text in place.
        if (item != null) {
            holder.time.setText(item.sj);
            // The count and the type each get a fixed label in front. The time and the sl-less
            // fields sj and bz are shown as they are.
            holder.number.setText("充值数量:"+item.sl);
            holder.type.setText("类型:"+item.lx);
            holder.context.setText(item.bz);
        }
    }

    @Override
    protected void onPostCreateView(View view, int position) {
        ViewHolder holder = new ViewHolder(view);
        view.setTag(holder);
    }

    class ViewHolder extends ViewFinder {
        /**
         * The views are looked up once per row view, so later binds only call setText.
         */
        public TextView time, number, type, context;
        public int position;

        public ViewHolder(View itemView) {
            super(itemView);
            time = ViewFinder.findView(itemView, R.id.time);
            number = ViewFinder.findView(itemView, R.id.number);
            type = ViewFinder.findView(itemView, R.id.type);
            context = ViewFinder.findView(itemView, R.id.context);
        }


    }
}
