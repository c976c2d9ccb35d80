package com.ixrinor.shop.ui.partner.view.wheelview;

import android.content.Context;
import android.widget.TextView;

/**
 * One row of a WheelView.
 */
public class WheelTextView extends TextView {

    public WheelTextView(Context context) {
        super(context);
    }
}
