// Stand-in for the platform UI library's COUIComponentMaxHeightScrollView: a ScrollView that grows with its content up to a maximum height
// (android:maxHeight or setMaxHeight, in pixels; 0 = no limit).
package com.garberex.appcompat.statement;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import android.widget.ScrollView;

public class COUIComponentMaxHeightScrollView extends ScrollView {
    private int mMaxHeight;

    public COUIComponentMaxHeightScrollView(Context context) {
        this(context, null);
    }

    public COUIComponentMaxHeightScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public COUIComponentMaxHeightScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.maxHeight});
        mMaxHeight = a.getDimensionPixelSize(0, 0);
        a.recycle();
    }

    public void setMaxHeight(int maxHeight) {
        mMaxHeight = maxHeight;
        requestLayout();
    }

    public int getMaxHeight() {
        return mMaxHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mMaxHeight > 0) {
            int size = MeasureSpec.getSize(heightMeasureSpec);
            int limit = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED ? mMaxHeight
                    : Math.min(size, mMaxHeight);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(limit, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
