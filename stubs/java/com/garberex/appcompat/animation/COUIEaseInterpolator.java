// Stand-in for the platform widget library's com.garberex.appcompat.animation.COUIEaseInterpolator:
// an ease-in-out curve.
package com.garberex.appcompat.animation;

import android.view.animation.PathInterpolator;

public class COUIEaseInterpolator extends PathInterpolator {
    public COUIEaseInterpolator() {
        super(0.25f, 0.1f, 0.25f, 1f);
    }
}
