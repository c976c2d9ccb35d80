/*
 * Keeps an integer count behind a text field with plus and minus buttons. Typing, the buttons and
 * setValue all update the value field: the text watcher parses typed text, the buttons call
 * setValue with one more or one less, and setValue writes the text back, which re-enters the
 * watcher. After each change both buttons are enabled or disabled against max and min, and the
 * listener gets the old and new value.
 */
package com.ixrinor.shop.ui.partner.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sylalor.app.common.widget.ViewFinder;
import com.sylalor.app.skeleton.app.BaseActivity;
import com.ixrinor.shop.ui.partner.R;

/**
 * 整数数量输入
 */
public class NumberInput extends LinearLayout {

    public interface OnValueChangeListener {
        void onValueChange(NumberInput view, int oldValue, int newValue);
    }

    /**
     * Integer.MAX_VALUE means no upper limit; min starts at 0.
     */
    private int max = Integer.MAX_VALUE;
    private int min;
    private int value;

    private OnValueChangeListener listener;

    ImageView increase;
    ImageView decrease;
    EditText text;
    Context context;

    public NumberInput(Context context) {
        super(context);
        this.context = context;
        init(context, null);
    }

    public NumberInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public NumberInput(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        inflate(context, R.layout.pt_view_number_input, this);
        increase = ViewFinder.findView(this, R.id.number_input_increase);
        decrease = ViewFinder.findView(this, R.id.number_input_decrease);
        text = ViewFinder.findView(this, R.id.number_input_text);
        text.setKeyListener(DigitsKeyListener
                .getInstance("0123456789"));

        text.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Blank text is ignored, so clearing the field keeps the last value.
                if (s != null && !"".equals(s.toString().trim())) {
                    int preValue = value;
                    // Eight or more digits are dropped before parsing, so at most 9,999,999 is
                    // parsed and parseInt cannot overflow; the value stays at its previous number.
                    if (s.toString().trim().length() >= 8) {
                        return;
                    }
                    value = Integer.parseInt(s.toString().trim());
                    // Only max is enforced here. Typing 12 with max 5 sets value to 5 and rewrites
                    // the text, which re-enters this watcher once with 5 before the outer call
                    // goes on.
                    if (max != Integer.MAX_VALUE) {
                        if (value > max) {
                            value = max;
                            text.setText(value + "");
                            Toaster.show((BaseActivity) context, "不能超过库存");
                        }
                    }
                    updateIncreaseEnabled();
                    updateDecreaseEnabled();

                    // Fires for every non-blank change, even when the parsed number equals the old
                    // one.
                    if (listener != null) {
                        listener.onValueChange(NumberInput.this, preValue, value);
                    }
                }
            }
        });

        increase.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                onIncreaseClick();
            }
        });
        decrease.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                onDecreaseClick();
            }
        });
        // Starts from the text the layout was inflated with, or 0 if there is none.
        this.value = readTextValue();
        updateIncreaseEnabled();
        updateDecreaseEnabled();
    }

    /**
     * Set max value of the number input.
     *
     * @param max max value. Set it to <code>Integer.MAX_VALUE</code> means no max
     *            limit.
     */
    public NumberInput setMax(int max) {
        this.max = max;
        updateIncreaseEnabled();
        return this;
    }

    public NumberInput setMin(int min) {
        this.min = min;
        updateDecreaseEnabled();
        return this;
    }

    public NumberInput setValue(int value) {
        int preValue = this.value;
        this.value = value;
        // setText re-enters the text watcher, which may clamp to max and calls the listener before
        // the call below, which reports the value kept.
        text.setText(String.valueOf(value));
        updateIncreaseEnabled();
        updateDecreaseEnabled();
        if (listener != null) {
            listener.onValueChange(this, preValue, this.value);
        }
        return this;
    }

    /**
     * Like setValue, but the final callback is skipped when the number is unchanged; the watcher
     * run by setText can still call the listener.
     */
    public NumberInput setValueWhenDifferentValueCallListener(int value) {
        int preValue = this.value;
        this.value = value;
        text.setText(String.valueOf(value));
        updateIncreaseEnabled();
        updateDecreaseEnabled();
        if (listener != null && preValue != this.value) {
            listener.onValueChange(this, preValue, this.value);
        }
        return this;
    }

    public NumberInput setOnValueChangeListener(OnValueChangeListener listener) {
        this.listener = listener;
        return this;
    }

    public int getValue() {
        return value;
    }

    public String getText() {
        return text.getText().toString();
    }

    private int readTextValue() {
        // Empty or unparsable text reads as 0.
        int value = 0;
        try {
            if (!TextUtils.isEmpty(text.getText().toString())) {
                value = Integer.parseInt(text.getText().toString().trim());
            }
        } catch (NumberFormatException e) {
        }
        return value;
    }

    private void updateIncreaseEnabled() {
        // With max 5 and value 5 the plus button is disabled; when this view is disabled, both
        // buttons are disabled whatever the value.
        increase.setEnabled(isEnabled() && value < max);
    }

    private void updateDecreaseEnabled() {
        decrease.setEnabled(isEnabled() && value > min);
    }

    /**
     * No bounds check here; once value reaches max the button is disabled and stops taking clicks.
     */
    void onIncreaseClick() {
        setValue(value + 1);
    }

    void onDecreaseClick() {
        setValue(value - 1);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // The updates run after super, so isEnabled() already returns the new state.
        super.setEnabled(enabled);
        updateIncreaseEnabled();
        updateDecreaseEnabled();
        text.setEnabled(enabled);
    }
}
