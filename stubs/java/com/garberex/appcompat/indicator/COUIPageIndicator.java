// Stand-in for the platform UI library's COUIPageIndicator: a row of dots, one per page, the current page's dot
// drawn in the accent colour.
package com.garberex.appcompat.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class COUIPageIndicator extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDotSize;
    private final float mDotSpacing;
    private int mDotsCount;
    private int mCurrentPosition;

    public COUIPageIndicator(Context context) {
        this(context, null);
    }

    public COUIPageIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public COUIPageIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        mDotSize = 6 * density;
        mDotSpacing = 8 * density;
    }

    public void setDotsCount(int count) {
        mDotsCount = Math.max(0, count);
        mCurrentPosition = Math.min(mCurrentPosition, Math.max(0, mDotsCount - 1));
        requestLayout();
        invalidate();
    }

    public int getDotsCount() {
        return mDotsCount;
    }

    public void setCurrentPosition(int position) {
        mCurrentPosition = position;
        invalidate();
    }

    public int getCurrentPosition() {
        return mCurrentPosition;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (mDotsCount * mDotSize + Math.max(0, mDotsCount - 1) * mDotSpacing)
                + getPaddingLeft() + getPaddingRight();
        int height = (int) mDotSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = mDotSize / 2;
        float total = mDotsCount * mDotSize + Math.max(0, mDotsCount - 1) * mDotSpacing;
        float x = (getWidth() - total) / 2 + r;
        float y = getHeight() / 2f;
        for (int i = 0; i < mDotsCount; i++) {
            mPaint.setColor(i == mCurrentPosition ? Color.rgb(0x2E, 0x7D, 0x32) : Color.LTGRAY);
            canvas.drawCircle(x, y, r, mPaint);
            x += mDotSize + mDotSpacing;
        }
    }
}
