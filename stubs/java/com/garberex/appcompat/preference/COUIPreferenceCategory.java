// Stand-in for the platform widget library's com.garberex.appcompat.preference.COUIPreferenceCategory:
// the library's preference group header, an androidx PreferenceCategory.
package com.garberex.appcompat.preference;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.PreferenceCategory;

public class COUIPreferenceCategory extends PreferenceCategory {
    public COUIPreferenceCategory(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
