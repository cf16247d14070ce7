/*
 * Image view for one floating item that stretches its icon to fill its bounds and dims to 0.8
 * alpha while focused or pressed.
 */
package com.lanmenix.smartdrive.floatwindow;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.lanmenix.smartdrive.R;

public class FloatItemView extends ImageView {

    private static final float ALPHA_NORMAL = 1.0f;

    private static final float ALPHA_PRESSED = 0.8f;

    public FloatItemView(Context context) {
        this(context, null);
    }

    public FloatItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_XY);
        setContentDescription(context.getResources().getString(R.string.ai_smart_drive));
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // A disabled view that is neither focused nor pressed keeps whatever alpha it had last.
        if (isFocused() || isPressed()) {
            setAlpha(ALPHA_PRESSED);
        } else if (isEnabled()) {
            setAlpha(ALPHA_NORMAL);
        }
    }

    /**
     * Stores the item as the view's tag, so code holding the view can get the item back with
     * getTag.
     */
    public void bindFloatItemInfo(FloatItemInfo item) {
        setTag(item);
        setImageDrawable(item.getIcon());
    }
}
