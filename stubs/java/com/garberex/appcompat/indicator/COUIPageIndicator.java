// Stand-in for the platform UI library's COUIPageIndicator: a plain View (the tree only finds it by id).
package com.garberex.appcompat.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class COUIPageIndicator extends View {
    public COUIPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
