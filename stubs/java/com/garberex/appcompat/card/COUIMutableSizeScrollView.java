// Stand-in for the platform UI library's COUIMutableSizeScrollView: a NestedScrollView (of a card whose size
// follows its content).
package com.garberex.appcompat.card;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

public class COUIMutableSizeScrollView extends NestedScrollView {
    public COUIMutableSizeScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
