/*
 * Content-entry page for a single SMS: it shows a live count of the characters typed against 300
 * under the text box, and fills the box from a template picked in the template list screen. The
 * result of that screen comes back through onActivityResult.
 */
package com.ixrinor.shop.ui.partner.ui.sms;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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

public class SingleSmsInputContentFragment extends Fragment {

    /**
     * Package-visible so other classes in this package can read the entered text directly.
     */
    TextView tvContent;
    TextView inputTextNumber;
    Button selectTemplet;

    //请求可编辑的短信模版
    private static final int REQUEST_SMS_TEMPLET = 0;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.pt_fragment_ordingary_input_content, container, false);
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(new ViewFinder(view));
    }


    public void initView(ViewFinder finder) {
        tvContent = (TextView) finder.find(R.id.input_content);
        inputTextNumber = (TextView) finder.find(R.id.input_text_number);
        selectTemplet = (Button) finder.find(R.id.select_templet);
        selectTemplet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the template list in single-SMS mode; the chosen template comes back to
                // onActivityResult below.
                startActivityForResult(SmsTempletListActivity.actionViewSelectTemplet(getContext(), SmsTempletListActivity.SMS_TEMPLET_TYPE_SINGLE_VALUE), REQUEST_SMS_TEMPLET);
            }
        });
        tvContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts the characters now in the box, e.g. 12 typed gives "已输入12/300个字"; the 300
                // is only shown here, not enforced.
                int len = s.length();
                inputTextNumber.setText("已输入" + len + "/300个字");
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a result code equal to the request code, 0, is applied. A null Intent leaves the
        // box unchanged; otherwise the "templet" extra replaces the whole text, and the watcher
        // updates the count.
        if (requestCode == resultCode) {
            if (data != null) {
                String templet = data.getStringExtra("templet");
                tvContent.setText(templet);
            }
        }
    }
}
