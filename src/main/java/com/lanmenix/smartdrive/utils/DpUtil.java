/*
 * Converts dp to pixels by display density and truncates: 3 dp at density 2.625 gives 7.875, so 7;
 * a null context gives 0.
 */
package com.lanmenix.smartdrive.utils;

import android.content.Context;

public class DpUtil {

    public static int dpToPx(Context context, int dp) {
        if (context == null) {
            return 0;
        }
        final float densityMultiplier = context.getApplicationContext()
                .getResources().getDisplayMetrics().density;

        return (int) (dp * densityMultiplier);
    }
}
