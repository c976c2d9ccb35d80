/*
 * Draws each Contacts row with name xm, number hm and a checkbox that shows only when the adapter
 * is built with isSelect true. A ViewHolder is made once for each new row view and kept in the
 * view's tag. Binding records the row position in the holder. The checkbox listener then writes
 * the check state back to the contact's select at that position, which the activities read when
 * the buttons are tapped.
 */
package com.ixrinor.shop.ui.partner.ui.contacts;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.sylalor.app.common.widget.ViewFinder;
import com.sylalor.app.common.widget.compat.ArrayAdapter;
import com.ixrinor.shop.ui.partner.R;
import com.ixrinor.shop.ui.partner.data.model.Contacts;

public class ContactsListAdapter extends ArrayAdapter<Contacts> {

    boolean isSelect;
    public ContactsListAdapter(Context context, boolean isSelect) {
        super(context, R.layout.pt_item_contacts);
        this.isSelect = isSelect;
    }


    /**
     * Runs once for each newly inflated view; onBindView relies on the tag set here.
     */
    @Override
    protected void onPostCreateView(View view, int position) {
        ViewHolder holder = new ViewHolder(view);
        view.setTag(holder);
    }

    @Override
    public void onBindView(Contacts item, int position, View view, boolean convert) {
        bindDataToUI(item,position, (ViewHolder) view.getTag());
    }

    public void bindDataToUI(Contacts data, int position, ViewHolder holder) {
        // Position is stored before setChecked below, because setChecked can fire the listener,
        // which writes to getItem(position). With the position set first, the listener writes back
        // the value the current item already holds.
        holder.position = position;
        holder.name.setText(data.xm);
        holder.phone.setText(data.hm);
        if(!isSelect){
            holder.selectCheckBox.setVisibility(View.GONE);
        }else {
            holder.selectCheckBox.setVisibility(View.VISIBLE);
        }
        if(data.select){
            holder.selectCheckBox.setChecked(true);
        }else {
            holder.selectCheckBox.setChecked(false);
        }

    }

    class ViewHolder extends ViewFinder  {
        TextView name ;
        TextView phone;
        CheckBox selectCheckBox;
        int position;

        public ViewHolder(View itemView) {
            super(itemView);

            name= (TextView) find(R.id.name);
            phone = (TextView) find(R.id.phone);
            selectCheckBox = (CheckBox) find(R.id.check_select);

            selectCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    if(isChecked){
                        getItem(position).select = true;
                    }else {
                        getItem(position).select = false;
                    }
                }
            });
        }


    }

}
