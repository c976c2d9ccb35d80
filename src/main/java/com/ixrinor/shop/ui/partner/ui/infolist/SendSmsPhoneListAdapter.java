/*
 * Binds SendSmsPhoneInfo records into rows for SendSmsPhoneListActivity. onPostCreateView attaches
 * a ViewHolder that finds three text views, and onBindView takes that tag and writes a bracketed
 * sj followed by nr into the context view. Binding needs the tag from onPostCreateView, since
 * onBindView casts it without a check.
 */
package com.ixrinor.shop.ui.partner.ui.infolist;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.sylalor.app.common.widget.ViewFinder;
import com.sylalor.app.common.widget.compat.ArrayAdapter;
import com.ixrinor.shop.ui.partner.R;
import com.ixrinor.shop.ui.partner.data.model.SendSmsPhoneInfo;

public class SendSmsPhoneListAdapter extends ArrayAdapter<SendSmsPhoneInfo> {

    Context context;
    public SendSmsPhoneListAdapter(Context context){
        super(context, R.layout.pt_item_send_sms_phone);
        this.context = context;
    }

    @Override
    public void onBindView(SendSmsPhoneInfo item, int position, View convertView, boolean isScrolling) {
        // The row's tag is expected to be the ViewHolder made in onPostCreateView.
        ViewHolder holder = (ViewHolder) convertView.getTag();
        bindDataToUI(holder, position, item);
    }

    /**
     * 绑定数据
     *
     * @param holder   控件管理对象
     * @param position 绑定位置
     * @param record   数据记录
     */
    private void bindDataToUI(ViewHolder holder, int position, SendSmsPhoneInfo record) {
        holder.position = position;
        // A null record stops after storing the position, so a reused row keeps its earlier text.
        if (null == record) return;
        // sj "x" with nr "y" shows as "[x]y", and a null field shows as "null".
        holder.context.setText("[" + record.sj + "]" + record.nr);
    }

    @Override
    protected void onPostCreateView(View view, int type) {
        view.setTag(new ViewHolder(view));
    }

    class ViewHolder extends ViewFinder {

        public int position;
        public TextView charging;
        public TextView phone_number;
        public TextView context;


        public ViewHolder(View root) {
            super(root);
            this.charging = findView(root, R.id.charging);
            this.phone_number = findView(root, R.id.phone_number);
            this.context = findView(root, R.id.context);
        }
    }
}
