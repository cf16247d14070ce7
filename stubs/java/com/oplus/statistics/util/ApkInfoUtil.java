// Stand-in for the platform's analytics SDK class com.oplus.statistics.util.ApkInfoUtil: the
// app's own label from the package manager.
package com.oplus.statistics.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public class ApkInfoUtil {
    public static String getAppName(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        CharSequence label = info.loadLabel(context.getPackageManager());
        return label == null ? "" : label.toString();
    }
}
