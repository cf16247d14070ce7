// Stand-in for the platform widget library's com.garberex.appcompat.toolbar.COUIToolbar: the
// library's toolbar, an AppCompat Toolbar that can also show its title centred.
package com.garberex.appcompat.toolbar;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

public class COUIToolbar extends Toolbar {
    private boolean mTitleCenter;
    private TextView mCenterTitleView;
    private CharSequence mCenterTitle;
    private Integer mTitleColor;

    public COUIToolbar(Context context) {
        super(context);
    }

    public COUIToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** true shows the title centred over the whole toolbar; false puts it back at the start. */
    public void setIsTitleCenterStyle(boolean center) {
        if (center == mTitleCenter) {
            return;
        }
        CharSequence title = getTitle();
        mTitleCenter = center;
        if (center) {
            if (mCenterTitleView == null) {
                mCenterTitleView = new AppCompatTextView(getContext());
                mCenterTitleView.setTextAppearance(
                        androidx.appcompat.R.style.TextAppearance_Widget_AppCompat_Toolbar_Title);
                if (mTitleColor != null) {
                    mCenterTitleView.setTextColor(mTitleColor);
                }
                mCenterTitleView.setSingleLine(true);
                mCenterTitleView.setEllipsize(TextUtils.TruncateAt.END);
                addView(mCenterTitleView, new Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            }
            mCenterTitleView.setVisibility(View.VISIBLE);
        } else {
            mCenterTitleView.setVisibility(View.GONE);
            mCenterTitleView.setText(null);
        }
        setTitle(title);
    }

    @Override
    public void setTitle(CharSequence title) {
        if (mTitleCenter) {
            mCenterTitle = title;
            mCenterTitleView.setText(title);
            super.setTitle(null);
        } else {
            super.setTitle(title);
        }
    }

    @Override
    public CharSequence getTitle() {
        return mTitleCenter ? mCenterTitle : super.getTitle();
    }

    @Override
    public void setTitleTextColor(int color) {
        mTitleColor = color;
        if (mCenterTitleView != null) {
            mCenterTitleView.setTextColor(color);
        }
        super.setTitleTextColor(color);
    }
}
