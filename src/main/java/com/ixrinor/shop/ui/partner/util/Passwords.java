package com.ixrinor.shop.ui.partner.util;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

public class Passwords {

    /**
     * The Psw sent at login. Later calls send the password as LoginPrefs stores it (the typed
     * text), so this is the typed text unchanged.
     */
    public static String password(String pwd) {
        return pwd;
    }

    /**
     * Shows the password while the box is checked, hides it otherwise.
     */
    public static void bindPasswordVisible(CheckBox checkBox, final EditText editText) {
        CompoundButton.OnCheckedChangeListener listener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                editText.setTransformationMethod(isChecked
                        ? HideReturnsTransformationMethod.getInstance()
                        : PasswordTransformationMethod.getInstance());
                editText.setSelection(editText.getText().length());
            }
        };
        checkBox.setOnCheckedChangeListener(listener);
        listener.onCheckedChanged(checkBox, checkBox.isChecked());
    }
}
