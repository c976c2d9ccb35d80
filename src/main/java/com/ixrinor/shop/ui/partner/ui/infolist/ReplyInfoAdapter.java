/*
 * Binds reply records into list rows for ReplyInfoListActivity. onPostCreateView attaches a
 * ViewHolder to each row view it creates, and onBindView reads that tag back and fills the row's
 * two text views from the item. Binding depends on that order, because onBindView casts the row's
 * tag without checking it.
 */
package com.ixrinor.shop.ui.partner.ui.infolist;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.sylalor.app.common.widget.ViewFinder;
import com.sylalor.app.common.widget.compat.ArrayAdapter;
import com.ixrinor.shop.ui.partner.R;
import com.ixrinor.shop.ui.partner.data.model.UserReplyInfo;

public class ReplyInfoAdapter extends ArrayAdapter<UserReplyInfo> {

    Context context;
    public ReplyInfoAdapter(Context context){
        super(context, R.layout.pt_item_user_reply);
        this.context = context;
    }

    @Override
    public void onBindView(UserReplyInfo item, int position, View convertView, boolean isScrolling) {
        // The tag is the ViewHolder stored by onPostCreateView, so the text views are found once
        // per row view and not on every bind.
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
    private void bindDataToUI(ViewHolder holder, int position, UserReplyInfo record) {
        holder.position = position;
        // A null record still gets its position stored, but the text views keep whatever a reused
        // row showed before.
        if (null == record) return;
        holder.time.setText(record.sj);
        // The text is nr followed by hm in square brackets: nr "abc" and hm "123" give "abc[123]".
        // A null field is joined as the text "null".
        holder.context.setText(record.nr + "[" + record.hm + "]");
    }

    @Override
    protected void onPostCreateView(View view, int type) {
        view.setTag(new ViewHolder(view));
    }

    class ViewHolder extends ViewFinder {

        public int position;
        public TextView time;
        public TextView context;


        public ViewHolder(View root) {
            super(root);
            this.time = findView(root, R.id.time);
            this.context = findView(root, R.id.context);
        }
    }
}
