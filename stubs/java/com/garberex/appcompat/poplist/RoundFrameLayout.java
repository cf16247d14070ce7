// Stand-in for the platform UI library's RoundFrameLayout: a FrameLayout clipped to a rounded rectangle (corner
// radius in pixels, default 16dp; setRadius changes it), the frame of a popup list.
package com.garberex.appcompat.poplist;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

public class RoundFrameLayout extends FrameLayout {
    private float mRadius;

    public RoundFrameLayout(Context context) {
        this(context, null);
    }

    public RoundFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mRadius = 16 * context.getResources().getDisplayMetrics().density;
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), mRadius);
            }
        });
        setClipToOutline(true);
    }

    public void setRadius(float radius) {
        mRadius = radius;
        invalidateOutline();
    }

    public float getRadius() {
        return mRadius;
    }
}
