/*
 * Base for SafeAsyncTask subclasses that show an indeterminate ProgressDialogFragment under a
 * given tag while they work. Subclasses call showIndeterminate themselves. The cancel, exception
 * and success callbacks each run their superclass logic first and then remove the dialog, so the
 * dialog is closed however the task ends.
 */
package com.sylalor.app.common.task;

import android.support.v4.app.FragmentManager;

import com.sylalor.app.common.app.ProgressDialogFragment;

import timber.log.Timber;

public abstract class ProgressDialogTask<Params, Progress, Result> extends SafeAsyncTask<Params, Progress, Result> {
    /**
     * Holds the dialog currently on screen, or null when none is shown or showing it failed.
     */
    protected ProgressDialogFragment progress;
    protected final FragmentManager fragmentManager;
    protected final String tag;

    public ProgressDialogTask(FragmentManager fragmentManager, String tag) {
        this.fragmentManager = fragmentManager;
        this.tag = tag;
    }

    protected void dismissProgress() {
        if (progress != null) {
            // Dismisses only while the fragment is still attached to a manager; the field is
            // cleared either way, so repeated calls do nothing.
            if (progress.getFragmentManager() != null)
                progress.dismissAllowingStateLoss();
        }

        progress = null;
    }

    /**
     * Show progress indeterminate progress indicator. If it is already being shown, dismiss it first.
     *
     * @param title Non-null title string to display.
     */
    protected void showIndeterminate(CharSequence title) {
        dismissProgress();
        progress = ProgressDialogFragment.newInstance(title);

        // show commits a fragment transaction, which throws IllegalStateException once the host
        // has saved its state. The failure is logged and the field is reset so later dismissal
        // skips it.
        try {
            progress.show(fragmentManager, tag);
        } catch (IllegalStateException e) {
            Timber.d(e, "Cannot show progress dialog fragment");
            progress = null;
        }
    }

    protected void showIndeterminate(int titleResId) {
        dismissProgress();
        progress = ProgressDialogFragment.newInstance(titleResId);

        try {
            // Same failure handling as the CharSequence overload.
            progress.show(fragmentManager, tag);
        } catch (IllegalStateException e) {
            Timber.d(e, "Cannot show progress dialog fragment");
            progress = null;

        }
    }

    @Override
    protected void onCancel() {
        super.onCancel();
        dismissProgress();
    }

    @Override
    protected void onException(Exception e) {
        super.onException(e);
        dismissProgress();
    }

    @Override
    protected void onSuccess(Result result) {
        super.onSuccess(result);
        dismissProgress();
    }
}
