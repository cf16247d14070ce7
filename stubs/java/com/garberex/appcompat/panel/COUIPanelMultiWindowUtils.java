// Stand-in for the platform widget library's com.garberex.appcompat.panel.COUIPanelMultiWindowUtils:
// window metrics panels need, here the status bar height.
package com.garberex.appcompat.panel;

import android.content.Context;
import android.content.res.Resources;

public class COUIPanelMultiWindowUtils {
    public static int getStatusBarHeight(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
