// Stand-in for the platform UI library's COUIMaxHeightNestedScrollView: a NestedScrollView (the tree only finds it
// by id).
package com.garberex.appcompat.dialog.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

public class COUIMaxHeightNestedScrollView extends NestedScrollView {
    public COUIMaxHeightNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
