// Stand-in for the platform UI library's RotateLottieAnimationView: the rotating animation of the scan view, an EffectiveAnimationView.
package com.garberex.appcompat.scanview;

import android.content.Context;
import android.util.AttributeSet;

import com.oplus.anim.EffectiveAnimationView;

public class RotateLottieAnimationView extends EffectiveAnimationView {
    public RotateLottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
