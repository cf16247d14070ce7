// Stand-in for the platform UI library's COUIMaxHeightScrollView: a NestedScrollView that grows with its content up to a maximum height
// (android:maxHeight or setMaxHeight, in pixels; 0 = no limit). The same view as
// COUIMaxHeightNestedScrollView, which it extends.
package com.garberex.appcompat.statement;

import android.content.Context;
import android.util.AttributeSet;

import com.garberex.appcompat.dialog.widget.COUIMaxHeightNestedScrollView;

public class COUIMaxHeightScrollView extends COUIMaxHeightNestedScrollView {
    public COUIMaxHeightScrollView(Context context) {
        this(context, null);
    }

    public COUIMaxHeightScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public COUIMaxHeightScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
