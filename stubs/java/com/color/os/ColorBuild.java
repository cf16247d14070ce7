// Stand-in for the platform's pre-R com.color.os.ColorBuild: the same values as com.oplus.os.OplusBuild.
package com.color.os;

import android.content.Context;

import com.oplus.os.OplusBuild;

public class ColorBuild {
    public static class VERSION {
        public static final String RELEASE = OplusBuild.VERSION.RELEASE;
    }

    public static int getColorOSVERSION() {
        return OplusBuild.getOplusOSVERSION();
    }

    public static String getDeviceName() {
        return OplusBuild.getDeviceName();
    }

    public static String getDeviceName(Context context) {
        return OplusBuild.getDeviceName(context);
    }
}
