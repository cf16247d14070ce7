// Stand-in for the platform UI library's COUICardListSelectedItemLayout: a LinearLayout used as a card-list row.
package com.garberex.appcompat.cardlist;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;

public class COUICardListSelectedItemLayout extends LinearLayout {
    public COUICardListSelectedItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private static final long APPEAR_DURATION_MS = 300L;

    private ColorDrawable mSelectedOverlay;
    private ValueAnimator mOverlayAnimator;

    /** Fades in the selected (highlight) colour over the row. */
    public void startAppearAnimation() {
        if (mSelectedOverlay == null) {
            TypedValue value = new TypedValue();
            int color = 0x1F000000;
            if (getContext().getTheme().resolveAttribute(android.R.attr.colorControlHighlight, value, true)) {
                if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
                    color = value.data;
                } else if (value.resourceId != 0) {
                    color = getContext().getColor(value.resourceId);
                }
            }
            mSelectedOverlay = new ColorDrawable(color);
            mSelectedOverlay.setAlpha(0);
            setForeground(mSelectedOverlay);
        }
        animateOverlay(255);
    }

    /** Fades the selected colour out again, when it is shown. */
    public void startDisAppearAnimationOrNot() {
        if (mSelectedOverlay != null && mSelectedOverlay.getAlpha() > 0) {
            animateOverlay(0);
        }
    }

    private void animateOverlay(int toAlpha) {
        if (mOverlayAnimator != null) {
            mOverlayAnimator.cancel();
        }
        mOverlayAnimator = ValueAnimator.ofInt(mSelectedOverlay.getAlpha(), toAlpha);
        mOverlayAnimator.setDuration(APPEAR_DURATION_MS);
        mOverlayAnimator.addUpdateListener(a -> {
            mSelectedOverlay.setAlpha((Integer) a.getAnimatedValue());
            invalidate();
        });
        mOverlayAnimator.start();
    }
}
