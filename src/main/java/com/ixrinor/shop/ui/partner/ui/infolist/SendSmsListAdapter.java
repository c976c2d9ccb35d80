/*
 * Fills send record rows for SendSmsListActivity. onPostCreateView tags each new row view with a
 * ViewHolder holding three text views, and onBindView casts the tag back and writes fssl, hmsl, sj
 * and nr into them. Rows only bind correctly if they were created through onPostCreateView.
 */
package com.ixrinor.shop.ui.partner.ui.infolist;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.sylalor.app.common.widget.ViewFinder;
import com.sylalor.app.common.widget.compat.ArrayAdapter;
import com.ixrinor.shop.ui.partner.R;
import com.ixrinor.shop.ui.partner.data.model.SendSmsInfo;

public class SendSmsListAdapter extends ArrayAdapter<SendSmsInfo> {

    Context context;
    public SendSmsListAdapter(Context context){
        super(context, R.layout.pt_item_send_sms);
        this.context = context;
    }

    @Override
    public void onBindView(SendSmsInfo item, int position, View convertView, boolean isScrolling) {
        // The holder comes from the tag set in onPostCreateView, so the views are not looked up
        // again on each bind.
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
    private void bindDataToUI(ViewHolder holder, int position, SendSmsInfo record) {
        holder.position = position;
        // For a null record only the position is stored, and the row's texts are left unchanged.
        if (null == record) return;
        // fssl goes into the charging view and hmsl into the phone_number view, each wrapped in
        // fixed label text. A null value shows as "null".
        holder.charging.setText("计费" + record.fssl + "个号码");
        holder.phone_number.setText("提交" + record.hmsl + "条");
        // sj and nr are joined as "[sj]nr": for example sj "x" and nr "y" give "[x]y".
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
