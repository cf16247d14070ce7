// Stand-in for the platform UI library's COUIMaxHeightScrollView: the same view as COUIMaxHeightNestedScrollView,
// which it extends.
package com.garberex.appcompat.statement;

import android.content.Context;
import android.util.AttributeSet;

import com.garberex.appcompat.dialog.widget.COUIMaxHeightNestedScrollView;

public class COUIMaxHeightScrollView extends COUIMaxHeightNestedScrollView {
    public COUIMaxHeightScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
