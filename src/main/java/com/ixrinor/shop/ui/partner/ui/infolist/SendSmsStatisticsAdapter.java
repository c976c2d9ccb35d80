/*
 * Renders SendSmsStatisticsInfo records into rows with five text views. onPostCreateView tags each
 * new row view with a ViewHolder that finds those views once, and onBindView reads the tag back
 * and writes sj, hmsl, fssl, suc and fail with fixed label text. A row view not created through
 * onPostCreateView would fail the cast in onBindView.
 */
package com.ixrinor.shop.ui.partner.ui.infolist;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.sylalor.app.common.widget.ViewFinder;
import com.sylalor.app.common.widget.compat.ArrayAdapter;
import com.ixrinor.shop.ui.partner.R;
import com.ixrinor.shop.ui.partner.data.model.SendSmsStatisticsInfo;

public class SendSmsStatisticsAdapter extends ArrayAdapter<SendSmsStatisticsInfo> {

    Context context;
    public SendSmsStatisticsAdapter(Context context){
        super(context, R.layout.pt_item_send_sms_statistics);
        this.context = context;
    }

    @Override
    public void onBindView(SendSmsStatisticsInfo item, int position, View convertView, boolean isScrolling) {
        // The cast expects the ViewHolder that onPostCreateView stored as the tag.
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
    private void bindDataToUI(ViewHolder holder, int position, SendSmsStatisticsInfo record) {
        holder.position = position;
        // A null record leaves all five texts as they were, storing only the position.
        if (null == record) return;
        holder.time.setText(record.sj);
        // Each count follows its own fixed label, and the separators differ between lines. A null
        // value prints as "null".
        holder.phone_number.setText("号码数量:"+record.hmsl);
        holder.jf_number.setText("发送数量"+record.fssl);
        holder.suc_number.setText("成功数："+record.suc);
        holder.fail_number.setText("失败数:"+record.fail);
    }

    @Override
    protected void onPostCreateView(View view, int type) {
        view.setTag(new ViewHolder(view));
    }

    class ViewHolder extends ViewFinder {

        public int position;
        public TextView phone_number;
        public TextView time;
        public TextView jf_number;
        public TextView suc_number;
        public TextView fail_number;


        public ViewHolder(View root) {
            super(root);
            this.time = findView(root, R.id.time);
            // The phone_number field is bound to the view with id hm_number, which is the view
            // that shows hmsl.
            this.phone_number = findView(root, R.id.hm_number);
            this.jf_number = findView(root, R.id.jf_number);
            this.suc_number = findView(root, R.id.suc_number);
            this.fail_number = findView(root, R.id.fail_number);
        }
    }
}
