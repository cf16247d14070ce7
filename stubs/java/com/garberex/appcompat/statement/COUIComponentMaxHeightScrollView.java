// Stand-in for the platform UI library's COUIComponentMaxHeightScrollView: a ScrollView that grows with its content up to a maximum height
// (android:maxHeight or setMaxHeight, in pixels; 0 = no limit).
package com.garberex.appcompat.statement;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.ScrollView;

import com.garberex.appcompat.dialog.widget.COUIMaxHeightNestedScrollView;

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
        mMaxHeight = COUIMaxHeightNestedScrollView.readMaxHeight(context, attrs);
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
        super.onMeasure(widthMeasureSpec,
                COUIMaxHeightNestedScrollView.limitHeightSpec(heightMeasureSpec, mMaxHeight));
    }
}
