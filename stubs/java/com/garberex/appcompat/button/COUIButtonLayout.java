// Stand-in for the platform UI library's COUIButtonLayout: a LinearLayout holding a row (or column) of buttons.
package com.garberex.appcompat.button;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class COUIButtonLayout extends LinearLayout {
    public COUIButtonLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
