// Stand-in for the platform widget library's com.garberex.appcompat.darkmode.COUIDarkModeUtil:
// night-mode state of a context and the per-view force-dark switch.
package com.garberex.appcompat.darkmode;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.view.View;

public class COUIDarkModeUtil {
    public static boolean isNightMode(Context context) {
        return context != null && (context.getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    public static void setForceDarkAllow(View view, boolean allow) {
        if (view != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            view.setForceDarkAllowed(allow);
        }
    }
}
