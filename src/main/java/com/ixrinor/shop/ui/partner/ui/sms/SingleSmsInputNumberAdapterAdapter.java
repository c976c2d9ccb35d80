/*
 * Backs a ListView of rows, each with a phone number field and a value field, using a list of
 * SendPhoneNumber items. Each bind removes the row's old TextWatchers, writes the item's values
 * into the fields, and attaches new watchers that copy edits back into that item. When a phone
 * field holds a legal China number, the next visible row gets the current value plus one, if that
 * value is numeric, and that row's phone field takes focus. The watchers are stored in the view
 * tags so the next bind of a recycled row can detach them.
 */
package com.ixrinor.shop.ui.partner.ui.sms;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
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
import com.ixrinor.shop.ui.partner.util.StringUtil;
import com.sylalor.app.common.util.Texts;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

public class SingleSmsInputNumberAdapterAdapter extends BaseAdapter {


    Context context;
    /**
     * Used only to reach the next row's views for the auto-fill and the focus move.
     */
    ListView listView;

    public SingleSmsInputNumberAdapterAdapter(Context context, ListView listView) {
        this.context = context;
        this.listView = listView;
    }

    /**
     * clear and addAll change only this list; they do not notify the ListView.
     */
    List<SendPhoneNumber> list = new ArrayList<>();

    @Override
    public int getCount() {
        // Returns 0 for an empty list.
        return (null != list && list.size() > 0) ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    public void clear() {
        list.clear();
    }

    public void addAll(List<SendPhoneNumber> list) {
        this.list.addAll(list);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Recycled rows reuse their holder from the tag; new rows inflate the layout and store a
        // holder.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.pt_fragment_single_input_number_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final SendPhoneNumber item = list.get(position);
        holder.phoneNumber.clearFocus();
        holder.value.clearFocus();
        //防止复用时调用
        if (holder.phoneNumber.getTag() instanceof TextWatcher) {
            holder.phoneNumber.removeTextChangedListener((TextWatcher) holder.phoneNumber.getTag());
        }
        if (holder.value.getTag() instanceof TextWatcher) {
            holder.value.removeTextChangedListener((TextWatcher) holder.value.getTag());
        }
        // The old watchers are already removed and the new ones not yet added, so filling a
        // recycled row writes into neither the previous item nor this one.
        if (item.phoneNumber != null && !"".equals(item.phoneNumber)) {
            holder.phoneNumber.setText(item.phoneNumber);
        } else {
            holder.phoneNumber.setText("");
        }
        if (item.value != null && !"".equals(item.value)) {
            holder.value.setText(item.value);
        } else {
            holder.value.setText("");
        }

        final ViewHolder finalHolder = holder;
        //手机号码
        SimpleTextWatcher phoneWatcher = new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s)) {
                    // An emptied field stores null rather than "", so blank rows read as having no
                    // number.
                    item.phoneNumber = null;
                } else {
                    item.phoneNumber = String.valueOf(s);
                    // A number that fails the check is still stored in the item; only its colour
                    // marks the error.
                    if (!Texts.isChinaPhoneLegal(item.phoneNumber)) {
                        finalHolder.phoneNumber.setTextColor(context.getResources().getColor(R.color.pt_input_error_text_color));
                    } else {
                        finalHolder.phoneNumber.setTextColor(context.getResources().getColor(R.color.pt_font_black));
                        // getChildAt counts visible children, not adapter positions, so the first
                        // visible position is taken off to find the next row.
                        LinearLayout nextLay = (LinearLayout) listView.getChildAt(position + 1 - listView.getFirstVisiblePosition());
                        // The next row is reached only while it is visible; for the last row, or
                        // one scrolled off screen, nothing is filled and focus stays put.
                        if (nextLay != null && nextLay.getChildAt(2) != null) {
                            if (!"".equals(item.value) && item.value != null && StringUtil.isNumeric(item.value)) {
                                EditText nextValue = (EditText) nextLay.getChildAt(0);
                                // BigInteger handles digit strings of any length without overflow,
                                // e.g. value "0099" gives "100" in the next row, losing the
                                // leading zeros.
                                BigInteger value = new BigInteger(item.value);
                                BigInteger nextValueI = value.add(BigInteger.ONE);
                                // This fires the next row's own value watcher, which stores the
                                // new value in that row's item.
                                nextValue.setText(nextValueI + "");
                            }
                            EditText nextphone = (EditText) nextLay.getChildAt(2);
                            // Runs on every edit that leaves a legal number, so focus moves on as
                            // soon as the number becomes valid.
                            nextphone.requestFocus();
                        }
                    }
                }

            }
        };
        //number
        SimpleTextWatcher valueWatcher = new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s)) {
                    item.value = null;
                } else {
                    item.value = String.valueOf(s);
                }
            }
        };

        holder.phoneNumber.addTextChangedListener(phoneWatcher);
        // Kept in the tag so the next bind of this view can remove exactly this watcher.
        holder.phoneNumber.setTag(phoneWatcher);
        holder.value.addTextChangedListener(valueWatcher);
        holder.value.setTag(valueWatcher);
        return convertView;
    }


    /**
     * Leaves only afterTextChanged for subclasses to implement.
     */
    public abstract class SimpleTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }
    }

    /**
     * Stored as the row's tag so recycled rows skip the view lookups.
     */
    class ViewHolder extends ViewFinder {
        public int position;
        public TextView value;
        public EditText phoneNumber;

        public ViewHolder(View view) {
            super(view);
            value = (TextView) ViewFinder.findView(view, R.id.value);
            phoneNumber = (EditText) ViewFinder.findView(view, R.id.phone_number);
        }
    }

}
