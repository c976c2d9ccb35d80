/*
 * Lets the user type SMS text or fill it from a template picked in SmsTempletListActivity, with a
 * running character count under the input. Picking a template replaces the typed text, and the
 * count follows both typing and picking.
 */
package com.ixrinor.shop.ui.partner.ui.sms;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.sylalor.app.common.widget.ViewFinder;
import com.ixrinor.shop.ui.partner.R;
import com.ixrinor.shop.ui.partner.ui.infolist.SmsTempletListActivity;

public class OrdinarySmsInputContentFragment extends Fragment {

    TextView tvContent;
    TextView inputTextNumber;
    Button selectTemplet;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pt_fragment_ordingary_input_content,container,false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(new ViewFinder(view));
    }
    public void initView(ViewFinder viewFinder){
        tvContent = (TextView) viewFinder.find(R.id.input_content);
        inputTextNumber = (TextView)viewFinder.find(R.id.input_text_number);
        selectTemplet = (Button) viewFinder.find(R.id.select_templet);
        selectTemplet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 0 is the value onActivityResult compares the result code against.
                Intent intent = SmsTempletListActivity.actionViewSelectTemplet(getContext(),SmsTempletListActivity.SMS_TEMPLET_TYPE_VALUE);
                startActivityForResult(intent,0);
            }
        });
        tvContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Counts the text after every change, including the one made by setting a
                // template. The 300 is only shown; nothing here stops longer input.
                int len = editable.length();
                inputTextNumber.setText("已输入" + len + "/" + 300 + "个字");
            }
        });
    }
    @Override
    public void onResume() {
        super.onResume();
        // Focus returns to the input each time the fragment resumes, including after coming back
        // from the template list.
        tvContent.requestFocus();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result is taken only when its code equals the request code 0. The template text
        // arrives in the templet extra and replaces whatever was typed.
        if (requestCode == resultCode){
            if (data == null) return;
           String templetContent = data.getStringExtra("templet");
           tvContent.setText(templetContent);
        }
    }
}
