// Stand-in for the platform widget library's com.garberex.appcompat.couiswitch.COUISwitch: the
// library's switch, an AppCompat SwitchCompat.
package com.garberex.appcompat.couiswitch;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

public class COUISwitch extends SwitchCompat {
    public COUISwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets the state; with animate false the thumb jumps there at once. */
    public void setChecked(boolean checked, boolean animate) {
        setChecked(checked);
        if (!animate) {
            jumpDrawablesToCurrentState();
        }
    }
}
