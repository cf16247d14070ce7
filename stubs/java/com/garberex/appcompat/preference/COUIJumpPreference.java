// Stand-in for the platform widget library's com.garberex.appcompat.preference.COUIJumpPreference:
// an androidx Preference that opens something else, drawn with its assignment and a jump arrow.
package com.garberex.appcompat.preference;

import android.content.Context;
import android.util.AttributeSet;

public class COUIJumpPreference extends COUIPreference {
    public COUIJumpPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    int getJumpResId() {
        return androidx.appcompat.R.drawable.abc_ic_arrow_drop_right_black_24dp;
    }
}
