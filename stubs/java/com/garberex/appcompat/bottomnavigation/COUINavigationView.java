// Stand-in for the platform widget library's com.garberex.appcompat.bottomnavigation.COUINavigationView:
// the library's bottom tool/navigation bar, a material BottomNavigationView (menu from app:menu).
package com.garberex.appcompat.bottomnavigation;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public class COUINavigationView extends BottomNavigationView {
    public COUINavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
