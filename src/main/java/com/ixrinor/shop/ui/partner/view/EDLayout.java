/*
 * Builds a labeled text-entry row from one inflated layout: a caption, an EditText and an optional
 * right-hand button, all set from XML attributes in the constructor. Callers then work through
 * setters, getters and listener hooks that all act on the same EditText. The field's text is saved
 * and restored by this layout through SavedState, because the EditText's own state saving is
 * switched off.
 */
package com.ixrinor.shop.ui.partner.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrinor.shop.ui.partner.R;
import com.ixrinor.shop.ui.partner.util.StringUtil;

public class EDLayout extends LinearLayout {
    private TextView layoutNameTV;
    private EditText layoutMsgED;
    private Button rightBtn;

    public EDLayout(Context context) {
        this(context, null);
    }

    public EDLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(context, R.layout.pt_view_ed_layout, this);

        // Holds every attribute read below, so it is recycled only after the last read.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.EDLayout);

        layoutNameTV = (TextView) findViewById(R.id.layout_name);
        layoutMsgED = (EditText) findViewById(R.id.layout_name_ed);

        String name = typedArray.getString(R.styleable.EDLayout_layout_name);
        String msgHint = typedArray.getString(R.styleable.EDLayout_layout_content_hint);

        layoutNameTV.setText(name);
        // The dimension is already in pixels, so COMPLEX_UNIT_PX keeps it from being scaled a
        // second time.
        layoutNameTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.pt_common_caption_size));
        // Every instance inflates the same layout, so child ids repeat within a screen. Saving the
        // text at this level instead keeps one row's text from overwriting another's. The layout
        // itself needs an id for its own save to run.
        layoutMsgED.setSaveEnabled(false);
        layoutMsgED.setHint(msgHint);
        layoutMsgED.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.pt_common_text_size_s));
        // Hide the hint while the field has focus and restore it afterwards
        layoutMsgED.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                EditText et = (EditText) v;
                // Restores the hint kept in the tag, so it depends on a focus gain having come
                // first.
                if (!hasFocus)
                    et.setHint(et.getTag().toString());
                else {
                    et.setTag((et.getHint() != null ? et.getHint().toString() : ""));
                    et.setHint("");
                }
            }
        });
        layoutMsgED.setTextColor(getResources().getColor(R.color.pt_textColorPrimary));
        rightBtn = (Button) findViewById(R.id.rightBt);

        // The button is only switched on here; with false it keeps the visibility the layout gives
        // it.
        boolean rightBtnVisible = typedArray.getBoolean(R.styleable.EDLayout_right_btn_visible, false);
        if (rightBtnVisible) {
            rightBtn.setVisibility(View.VISIBLE);
        }
        Drawable drawable = typedArray.getDrawable(R.styleable.EDLayout_right_btn_bg);
        if (null != drawable) {
            rightBtn.setBackgroundDrawable(drawable);
        }
        String rightText = typedArray.getString(R.styleable.EDLayout_right_text);
        // Blank text leaves the layout's own button label in place.
        if (StringUtil.isNotBlank(rightText)) {
            rightBtn.setText(rightText);
        }
        typedArray.recycle();
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Also passes the state to the field; setMsgEDEnabled changes only the field and leaves
        // this container as it is.
        super.setEnabled(enabled);
        layoutMsgED.setEnabled(enabled);
    }

    public EditText getEditView() {
        return layoutMsgED;
    }

    public void setMsgEDEnabled(boolean enabled) {
        layoutMsgED.setEnabled(enabled);
    }


    public void setInputType(int inputType) {
        layoutMsgED.setInputType(inputType);
    }

    public void setMsgContent(CharSequence msg) {
        layoutMsgED.setText(msg);
    }

    public String getMsgContent() {
        // Trims the text, so "  12 " comes back as "12" and a field of spaces as an empty string.
        return layoutMsgED.getText().toString().trim();
    }

    public void setRightClickListener(OnClickListener listener) {
        rightBtn.setOnClickListener(listener);
    }

    public void setError(String text) {
        // Shows the message as a toast, not on the field; the cast needs this view to have been
        // inflated with an Activity context.
        Toaster.show((Activity) getContext(), text);
    }

    public void addTextWatcherListener(TextWatcher listener) {
        layoutMsgED.addTextChangedListener(listener);
    }


    @Override
    protected Parcelable onSaveInstanceState() {
        // The parent's state is wrapped so the super chain still restores, and the field's current
        // text is carried along with it.
        Parcelable superState = super.onSaveInstanceState();
        Editable editable = layoutMsgED.getText();
        SavedState ss = new SavedState(superState);
        ss.setText(editable);
        return ss;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }

        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());

        // TextUtils writes null as a marker and reads it back as null, so a missing text leaves
        // the field as it is.
        if (ss.getText() != null)
            layoutMsgED.setText(ss.getText());
    }

    /**
     * Parcelable holder for the parent's view state plus the field's text, keeping any spans that
     * TextUtils can parcel.
     */
    public static class SavedState extends BaseSavedState {
        CharSequence text;

        SavedState(Parcelable superState) {
            super(superState);
        }

        public void setText(CharSequence text) {
            this.text = text;
        }

        public CharSequence getText() {
            return text;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            // Written after the parent's data; the Parcel constructor reads in this same order, so
            // the two must change together.
            TextUtils.writeToParcel(text, out, flags);
        }

        private SavedState(Parcel in) {
            super(in);
            text = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);
        }

        @Override
        public String toString() {
            String str = "ShopEDLayout.SavedState{"
                    + Integer.toHexString(System.identityHashCode(this));
            if (text != null) {
                str += " text=" + text;
            }
            return str + "}";
        }

        /**
         * Parcelable requires this field; the framework uses it to rebuild SavedState from a
         * Parcel on restore.
         */
        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }

    public void setInputFilter(InputFilter[] filters) {
        // Replaces all filters on the field rather than adding to them.
        layoutMsgED.setFilters(filters);
    }
}
