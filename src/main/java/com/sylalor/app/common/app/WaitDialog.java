/*
 * Shows a modal wait box. It is a dialog built from a caller-supplied layout and style, sized in
 * dp, centred on screen, and not cancelable by the user. The layout must contain a TextView with
 * id wait_message, which show(String) and setContent fill.
 */
package com.sylalor.app.common.app;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.sylalor.app.common.R;

/**
 *
 * 等待框
 */
public class WaitDialog extends Dialog {

    /**
     * Sizes are in dp, and the constructor multiplies them by the display density, so at density
     * 2.0 the default becomes 320 by 240 pixels.
     */
    private static int default_width = 160 ; // 默认宽度
    private static int default_height = 120 ; //默认高度
    private TextView tv_wait;

    public WaitDialog(Context context, int layout, int style) {
        this(context, default_width, default_height, layout, style);
    }

    public WaitDialog(Context context, int width, int height, int layout, int style) {
        super(context, style);
        setContentView(layout);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        float density = getDensity(context);
        params.width = (int) (width * density);
        params.height = (int) (height * density);
        //停留在页面的中央
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);

        // If the layout has no wait_message view, tv_wait is null and both text setters fail.
        tv_wait = (TextView) findViewById(R.id.wait_message);
        // The back key and taps outside do not close it, so only dismiss does.
        setCancelable(false);
    }

    @Override
    public void dismiss() {
        // An IllegalArgumentException from super.dismiss is printed and swallowed, so callers that
        // dismiss late do not crash.
        try {
            super.dismiss();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

    }

    public void show(String msg) {
        tv_wait.setText(msg);
        show();
    }

    private float getDensity(Context context) {
        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        return dm.density;
    }

    public void setContent(String msg){
        tv_wait.setText(msg);
    }
}
