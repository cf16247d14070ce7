// Stand-in for the platform widget library's com.garberex.appcompat.contextutil.COUIContextUtil:
// resolves theme attributes of a context.
package com.garberex.appcompat.contextutil;

import android.content.Context;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

public class COUIContextUtil {
    /** The colour the context's theme gives the attribute, or 0 when it gives none. */
    public static int getAttrColor(Context context, int attr) {
        if (context == null) {
            return 0;
        }
        TypedValue value = new TypedValue();
        if (!context.getTheme().resolveAttribute(attr, value, true)) {
            return 0;
        }
        if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            return value.data;
        }
        return value.resourceId != 0 ? ContextCompat.getColor(context, value.resourceId) : 0;
    }
}
