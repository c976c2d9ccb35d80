/*
 * Renders failed send records into list rows for SendSmsFailListActivity. Each new row view gets a
 * ViewHolder as its tag in onPostCreateView, and onBindView reuses it to write hm and a bracketed
 * sj before nr. A row view without that tag would fail the cast in onBindView.
 */
package com.ixrinor.shop.ui.partner.ui.infolist;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.sylalor.app.common.widget.ViewFinder;
import com.sylalor.app.common.widget.compat.ArrayAdapter;
import com.ixrinor.shop.ui.partner.R;
import com.ixrinor.shop.ui.partner.data.model.SendFailSmsInfo;

public class SendSmsFailListAdapter extends ArrayAdapter<SendFailSmsInfo> {

    Context context;
    public SendSmsFailListAdapter(Context context){
        super(context, R.layout.pt_item_send_sms_fail);
        this.context = context;
    }

    @Override
    public void onBindView(SendFailSmsInfo item, int position, View convertView, boolean isScrolling) {
        // The cast relies on onPostCreateView having tagged this view with a ViewHolder.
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
    private void bindDataToUI(ViewHolder holder, int position, SendFailSmsInfo record) {
        holder.position = position;
        // A null record skips the text updates, so a reused row keeps its old text.
        if (null == record) return;
        holder.phone_number.setText(record.hm);
        // The time goes first in brackets: sj "x" and nr "y" give "[x]y". Null fields show as
        // "null".
        holder.context.setText("[" + record.sj + "]" + record.nr);
    }

    @Override
    protected void onPostCreateView(View view, int type) {
        view.setTag(new ViewHolder(view));
    }

    class ViewHolder extends ViewFinder {

        public int position;
        public TextView phone_number;
        public TextView context;


        public ViewHolder(View root) {
            super(root);
            this.phone_number = findView(root, R.id.phone_number);
            this.context = findView(root, R.id.context);
        }
    }
}
