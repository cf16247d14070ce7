// Stand-in for the platform widget library's com.garberex.appcompat.grid.COUIPercentWidthRecyclerView:
// a list that, on wide windows, indents its content so it takes only part of the width
// (5/6 from 600dp, 2/3 from 840dp), unless the indent is turned off.
package com.garberex.appcompat.grid;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.COUIRecyclerView;

public class COUIPercentWidthRecyclerView extends COUIRecyclerView {
    private boolean mPercentIndentEnabled = true;
    private int mBasePaddingStart = -1;
    private int mBasePaddingEnd;

    public COUIPercentWidthRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPercentIndentEnabled(boolean enabled) {
        if (mPercentIndentEnabled != enabled) {
            mPercentIndentEnabled = enabled;
            applyIndent(getWidth());
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        applyIndent(w);
    }

    private void applyIndent(int width) {
        if (mBasePaddingStart < 0) {
            mBasePaddingStart = getPaddingStart();
            mBasePaddingEnd = getPaddingEnd();
        }
        int indent = 0;
        float widthDp = width / getResources().getDisplayMetrics().density;
        if (mPercentIndentEnabled && widthDp >= 840f) {
            indent = width / 6;
        } else if (mPercentIndentEnabled && widthDp >= 600f) {
            indent = width / 12;
        }
        setPaddingRelative(mBasePaddingStart + indent, getPaddingTop(), mBasePaddingEnd + indent,
                getPaddingBottom());
    }
}
