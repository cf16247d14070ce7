// Stand-in for the platform UI library's RoundFrameLayout: a FrameLayout, the frame of a popup list (the tree only
// binds it as a layout's root).
package com.garberex.appcompat.poplist;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class RoundFrameLayout extends FrameLayout {
    public RoundFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
