// Stand-in for the platform UI library's COUIRoundImageView: an AppCompat image view clipped to a rounded
// rectangle (corner radius in pixels, default 8dp; setRadius changes it).
package com.garberex.appcompat.imageview;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.appcompat.widget.AppCompatImageView;

public class COUIRoundImageView extends AppCompatImageView {
    private float mRadius;

    public COUIRoundImageView(Context context) {
        this(context, null);
    }

    public COUIRoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public COUIRoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mRadius = 8 * context.getResources().getDisplayMetrics().density;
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
