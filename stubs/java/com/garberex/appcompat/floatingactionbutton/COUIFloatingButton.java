// Stand-in for the platform widget library's
// com.garberex.appcompat.floatingactionbutton.COUIFloatingButton: a layout holding the main
// floating action button, a round, raised, tinted image button (its background stays a circle,
// whatever colour is set on it). A tap asks the change listener
// (onMainActionSelected); when that does not handle it, the button toggles open/closed.
package com.garberex.appcompat.floatingactionbutton;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.view.ViewCompat;

import com.garberex.appcompat.contextutil.COUIContextUtil;

public class COUIFloatingButton extends FrameLayout {

    public interface OnChangeListener {
        /** true when the tap was handled and the button should not toggle. */
        boolean onMainActionSelected();

        void onToggleChanged(boolean open);
    }

    private static final float SIZE_DP = 56f;
    private static final float ELEVATION_DP = 6f;
    private static final float ICON_PADDING_DP = 16f;

    private final MainButton mMainButton;
    private OnChangeListener mOnChangeListener;
    private boolean mOpen;

    public COUIFloatingButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public COUIFloatingButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClipToPadding(false);
        setClipChildren(false);
        int size = dp(SIZE_DP);
        int pad = dp(ICON_PADDING_DP);
        mMainButton = new MainButton(context);
        mMainButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        mMainButton.setPadding(pad, pad, pad, pad);
        mMainButton.setClickable(true);
        mMainButton.setFocusable(true);
        ViewCompat.setElevation(mMainButton, dp(ELEVATION_DP));
        int primary = COUIContextUtil.getAttrColor(context, androidx.appcompat.R.attr.colorPrimary);
        if (primary != 0) {
            setMainFloatingButtonBackgroundColor(ColorStateList.valueOf(primary));
        }
        mMainButton.setImageTintList(ColorStateList.valueOf(0xFFFFFFFF));
        mMainButton.setOnClickListener(v -> onMainButtonClick());
        addView(mMainButton, new LayoutParams(size, size, Gravity.CENTER));
    }

    private int dp(float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics()));
    }

    private void onMainButtonClick() {
        if (mOnChangeListener != null && mOnChangeListener.onMainActionSelected()) {
            return;
        }
        mOpen = !mOpen;
        if (mOnChangeListener != null) {
            mOnChangeListener.onToggleChanged(mOpen);
        }
    }

    public AppCompatImageView getMainFloatingButton() {
        return mMainButton;
    }

    public void setMainFabDrawable(Drawable drawable) {
        mMainButton.setImageDrawable(drawable);
    }

    /** Tints the main button's round background. */
    public void setMainFloatingButtonBackgroundColor(ColorStateList color) {
        mMainButton.setBackground(MainButton.circle(color));
    }

    public void setOnChangeListener(OnChangeListener listener) {
        mOnChangeListener = listener;
    }

    /** The main button: a colour set on it fills its circle. */
    private static final class MainButton extends AppCompatImageView {
        MainButton(Context context) {
            super(context);
        }

        static GradientDrawable circle(ColorStateList color) {
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(color);
            return circle;
        }

        @Override
        public void setBackgroundColor(int color) {
            setBackground(circle(ColorStateList.valueOf(color)));
        }
    }
}
