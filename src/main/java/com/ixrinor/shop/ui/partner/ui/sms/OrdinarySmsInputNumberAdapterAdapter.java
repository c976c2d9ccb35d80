/*
 * Backs a ListView of editable phone-number rows over a list of SendPhoneNumber items. getView
 * binds each row to its item through the EditText's tag and a fresh TextWatcher, so typing writes
 * straight into the item. The text turns red when Texts.isChinaPhoneLegal rejects the number. Once
 * a row holds 11 or more characters, focus jumps to the next visible row. clear and addAll change
 * the list without notifying, so callers refresh the adapter themselves.
 */
package com.ixrinor.shop.ui.partner.ui.sms;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.sylalor.app.common.widget.ViewFinder;
import com.ixrinor.shop.ui.partner.R;
import com.ixrinor.shop.ui.partner.data.model.SendPhoneNumber;
import com.sylalor.app.common.util.Texts;

import java.util.ArrayList;
import java.util.List;

public class OrdinarySmsInputNumberAdapterAdapter extends BaseAdapter {
    Context context;
    ListView listView;
    List<SendPhoneNumber> list = new ArrayList<>();

    public OrdinarySmsInputNumberAdapterAdapter(Context context,ListView listView){
        this.listView = listView;
        this.context = context;
    }
    @Override
    public int getCount() {
        if(list == null || list.size() <=0)
            return 0;
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }
    public void clear(){
        list.clear();
    }
    public void addAll(List<SendPhoneNumber> data){
        list.addAll(data);
    }
    class ViewHolder extends ViewFinder{
        public int position;
        public TextView number;
        public EditText phoneNumber;
        public TextWatcher watcher;
        public ViewHolder(View view){
            super(view);
            // Only the phone EditText is looked up here; watcher is set for each binding in
            // getView.
            phoneNumber = (EditText) ViewFinder.findView(view,R.id.phone_number);
        }

    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView =  View.inflate(context,R.layout.pt_fragment_ordingary_input_number_item,null);
             holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        final SendPhoneNumber number = list.get(position);
        // The tag points at the item now bound. The watcher reads it back through the tag, so
        // after the row view is recycled for another position it writes into the new item.
        holder.phoneNumber.setTag(number);
        holder.phoneNumber.clearFocus();
        //edittext 只能用textwatch，更换数据后再次添加，同一个edit又会有textwatch
        // so the watcher of the row's last binding is removed first.
        if (holder.watcher != null) {
            holder.phoneNumber.removeTextChangedListener(holder.watcher);
        }
        final ViewHolder finalHolder = holder;
        holder.watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                //set phoneNumber
                SendPhoneNumber phone = (SendPhoneNumber) finalHolder.phoneNumber.getTag();

                // Every change is copied into the item, which is how typed numbers survive
                // scrolling and reach whoever reads the list.
                phone.phoneNumber = finalHolder.phoneNumber.getText().toString();
                // Colouring and moving focus start only at 11 characters, so a number still being
                // typed is not marked red midway.
                if(s.toString().length()>=11){
                    if (!Texts.isChinaPhoneLegal(finalHolder.phoneNumber.getText().toString())) {
                        //当前输入不合法时，文字颜色设置为红色
                        finalHolder.phoneNumber.setTextColor(context.getResources().getColor(R.color.pt_input_error_text_color));
                    } else {
                        finalHolder.phoneNumber.setTextColor(context.getResources().getColor(R.color.pt_font_black));
                    }
                    //当前的是否是最后一行
                    if(position < getCount()){
                        //不是最后一行直接找到当前的下一个 (child views count from the first visible row)
                        LinearLayout line = (LinearLayout) listView.getChildAt(position + 1 - listView.getFirstVisiblePosition());
                        // getChildAt counts from the first visible row. At position 5 with row 3
                        // first on screen, the next row is child 3. Past the last child it returns
                        // null, so the last row keeps focus.
                        if(line != null && line.getChildAt(0)!=null){
                            EditText nextPhone = (EditText)line.getChildAt(0);
                            nextPhone.requestFocus();
                            return ;
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        // Binding colours the stored number at any length, whereas while typing the colour only
        // changes from 11 characters on. An empty item gets empty black text, so a recycled row
        // shows nothing of its former item.
        if(number.phoneNumber !=null && !"".equals(number.phoneNumber)){
            holder.phoneNumber.setText(number.phoneNumber);
            //检测数字是否合法
            if (!Texts.isChinaPhoneLegal(holder.phoneNumber.getText().toString())) {
                //当前输入不合法时，文字颜色设置为红色
                holder.phoneNumber.setTextColor(context.getResources().getColor(R.color.pt_input_error_text_color));
            } else {
                holder.phoneNumber.setTextColor(context.getResources().getColor(R.color.pt_font_black));
            }
        }else{
            holder.phoneNumber.setText("");
            holder. phoneNumber.setTextColor(context.getResources().getColor(R.color.pt_font_black));
        }
        // Added after the text is bound, so binding does not fire it and move the focus.
        holder.phoneNumber.addTextChangedListener(holder.watcher);
        return convertView;
    }
}
