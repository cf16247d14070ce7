// Stand-in for the platform UI library's COUIMaxHeightNestedScrollView: a NestedScrollView that grows with its content up to a maximum height
// (android:maxHeight or setMaxHeight, in pixels; 0 = no limit).
package com.garberex.appcompat.dialog.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

public class COUIMaxHeightNestedScrollView extends NestedScrollView {
    private int mMaxHeight;

    public COUIMaxHeightNestedScrollView(Context context) {
        this(context, null);
    }

    public COUIMaxHeightNestedScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public COUIMaxHeightNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mMaxHeight = readMaxHeight(context, attrs);
    }

    /** android:maxHeight of the layout attributes, in pixels (0 when unset). */
    public static int readMaxHeight(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.maxHeight});
        int maxHeight = a.getDimensionPixelSize(0, 0);
        a.recycle();
        return maxHeight;
    }

    /** The height spec capped at maxHeight (AT_MOST); unchanged when maxHeight is 0 or less. */
    public static int limitHeightSpec(int heightMeasureSpec, int maxHeight) {
        if (maxHeight > 0) {
            int size = MeasureSpec.getSize(heightMeasureSpec);
            int limit = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED ? maxHeight
                    : Math.min(size, maxHeight);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(limit, MeasureSpec.AT_MOST);
        }
        return heightMeasureSpec;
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
        super.onMeasure(widthMeasureSpec, limitHeightSpec(heightMeasureSpec, mMaxHeight));
    }
}
