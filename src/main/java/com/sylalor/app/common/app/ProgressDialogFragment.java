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
     * The message is kept in a field and in the saved state, so a dialog the system recreates
     * shows it too. onCreateDialog uses the text only when no resource id was given.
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
        if (savedInstanceState != null) {
            message = savedInstanceState.getCharSequence("message");
            msgResId = savedInstanceState.getInt("msgResId");
        }
        // A non-zero resource id wins over the text. A resource id of 0 means "not given", so the
        // text is used, even if it is null.
        if (msgResId != 0) {
            return LightProgressDialog.create(getActivity(), msgResId);
        }
        return LightProgressDialog.create(getActivity(), message);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putCharSequence("message", message);
        outState.putInt("msgResId", msgResId);
    }

}
