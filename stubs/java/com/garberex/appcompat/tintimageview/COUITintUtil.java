// Stand-in for the platform widget library's com.garberex.appcompat.tintimageview.COUITintUtil:
// tints a drawable with one colour.
package com.garberex.appcompat.tintimageview;

import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableCompat;

public class COUITintUtil {
    /** A tinted copy (the original's other users keep their colour); null stays null. */
    public static Drawable tintDrawable(Drawable drawable, int color) {
        if (drawable == null) {
            return null;
        }
        Drawable wrapped = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTint(wrapped, color);
        return wrapped;
    }
}
