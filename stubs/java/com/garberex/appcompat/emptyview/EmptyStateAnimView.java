// Stand-in for the platform UI library's EmptyStateAnimView: the animation of an empty-state page, an EffectiveAnimationView.
package com.garberex.appcompat.emptyview;

import android.content.Context;
import android.util.AttributeSet;

import com.oplus.anim.EffectiveAnimationView;

public class EmptyStateAnimView extends EffectiveAnimationView {
    public EmptyStateAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
