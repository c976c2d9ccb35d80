/*
 * Describes a fluent dialog builder: every setter returns a SimpleDialogBuilder so calls can be
 * chained, and create or show ends the chain with a Dialog. Title, message and each of the three
 * buttons take either a string resource id or literal text. The button and adapter listeners are
 * DialogInterface click listeners.
 */
package com.sylalor.app.common.app;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListAdapter;

/**
 *
 * 操作框接口
 */
public interface SimpleDialogBuilder {

    SimpleDialogBuilder setTitle(int resId);

    SimpleDialogBuilder setTitle(CharSequence title);

    SimpleDialogBuilder setMessage(int resId);

    SimpleDialogBuilder setMessage(CharSequence message);

    SimpleDialogBuilder setView(View contentView);

    SimpleDialogBuilder setPositiveButton(int resId, DialogInterface.OnClickListener listener);

    SimpleDialogBuilder setNeutralButton(int resId, DialogInterface.OnClickListener listener);

    SimpleDialogBuilder setNegativeButton(int resId, DialogInterface.OnClickListener listener);

    SimpleDialogBuilder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener);

    SimpleDialogBuilder setNeutralButton(CharSequence text, DialogInterface.OnClickListener listener);

    SimpleDialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener);

    SimpleDialogBuilder setAdapter(ListAdapter adapter, DialogInterface.OnClickListener listener);

    Dialog create();

    Dialog show();

}
