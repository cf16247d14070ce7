// Stand-in for the platform widget library's com.garberex.appcompat.tips.def.COUIDefaultTopTips: a
// tip banner with a start icon, the tip text and a row of negative and positive text buttons.
package com.garberex.appcompat.tips.def;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

public class COUIDefaultTopTips extends LinearLayout {
    private final ImageView mStartIcon;
    private final TextView mTipsText;
    private final AppCompatButton mNegativeButton;
    private final AppCompatButton mPositiveButton;

    public COUIDefaultTopTips(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public COUIDefaultTopTips(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        int gap = dp(8);

        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(0, gap, 0, 0);
        mStartIcon = new AppCompatImageView(context);
        mStartIcon.setVisibility(GONE);
        LayoutParams iconParams = new LayoutParams(dp(24), dp(24));
        iconParams.setMarginEnd(gap);
        row.addView(mStartIcon, iconParams);
        mTipsText = new AppCompatTextView(context);
        mTipsText.setTextAppearance(androidx.appcompat.R.style.TextAppearance_AppCompat_Body1);
        row.addView(mTipsText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(HORIZONTAL);
        buttons.setGravity(Gravity.END);
        mNegativeButton = new AppCompatButton(context, null, androidx.appcompat.R.attr.borderlessButtonStyle);
        mPositiveButton = new AppCompatButton(context, null, androidx.appcompat.R.attr.borderlessButtonStyle);
        mNegativeButton.setVisibility(GONE);
        mPositiveButton.setVisibility(GONE);
        buttons.addView(mNegativeButton);
        buttons.addView(mPositiveButton);
        addView(buttons, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private int dp(float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics()));
    }

    public void setTipsText(CharSequence text) {
        mTipsText.setText(text);
    }

    public void setStartIcon(Drawable drawable) {
        mStartIcon.setImageDrawable(drawable);
        mStartIcon.setVisibility(drawable == null ? GONE : VISIBLE);
    }

    public void setNegativeButton(CharSequence text) {
        mNegativeButton.setText(text);
        mNegativeButton.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public void setPositiveButton(CharSequence text) {
        mPositiveButton.setText(text);
        mPositiveButton.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public void setNegativeButtonListener(View.OnClickListener listener) {
        mNegativeButton.setOnClickListener(listener);
    }

    public void setPositiveButtonListener(View.OnClickListener listener) {
        mPositiveButton.setOnClickListener(listener);
    }
}
