package com.sylalor.app.common.app;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 *
 * 进度框Fragment
 */
public class ProgressDialogFragment extends DialogFragment {
    private CharSequence message;
    private int msgResId;

    /**
     * The message is kept in a field, so this instance shows it only while the field is set.
     * onCreateDialog uses the text only when no resource id was given.
     */
    public static ProgressDialogFragment newInstance(CharSequence message) {
        ProgressDialogFragment fragment = new ProgressDialogFragment();
        fragment.message = message;
        return fragment;
    }

    public static ProgressDialogFragment newInstance(int msgResId) {
        ProgressDialogFragment fragment = new ProgressDialogFragment();
        fragment.msgResId = msgResId;
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A non-zero resource id wins over the text. A resource id of 0 means "not given", so the
        // text is used, even if it is null.
        if (msgResId != 0) {
            return LightProgressDialog.create(getActivity(), msgResId);
        }
        return LightProgressDialog.create(getActivity(), message);
    }

}
