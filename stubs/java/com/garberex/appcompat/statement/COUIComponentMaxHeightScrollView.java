// Stand-in for the platform UI library's COUIComponentMaxHeightScrollView: a ScrollView (the tree only finds it by
// id).
package com.garberex.appcompat.statement;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.ScrollView;

public class COUIComponentMaxHeightScrollView extends ScrollView {
    public COUIComponentMaxHeightScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
