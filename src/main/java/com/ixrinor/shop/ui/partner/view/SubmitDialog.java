/*
 * Shows a full-width, untitled dialog built from the submit layout. Callers attach a click handler
 * to its submit button and read the trimmed text typed into its edit field.
 */
package com.ixrinor.shop.ui.partner.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.ixrinor.shop.ui.partner.R;

public class SubmitDialog extends Dialog {

	private EditText editText;

	public SubmitDialog(Context context) {
		super(context, R.style.pt_submit_dialog);
		initTheme();
	}

	private void initTheme() {
		// The no-title feature has to be requested before setContentView, because Android rejects
		// feature requests once content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.pt_submit_dialog);
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		getWindow().setAttributes(lp);
	}

	public void setSubmitButton(View.OnClickListener listener) {
		Button submitButton = (Button) findViewById(R.id.submit_button);
		submitButton.setOnClickListener(listener);
	}

	/**
	 * Looks the field up on every call and trims surrounding whitespace. An input of only spaces
	 * comes back as an empty string.
	 */
	public String getEditTextContent() {
		editText = (EditText) findViewById(R.id.edit_text);
		return editText.getText().toString().trim();
	}
}
