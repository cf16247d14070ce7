/*
 * Exposes OS build information in one form on both sides of R. Integer version codes are set in a
 * static initializer. The static getters and VERSION.RELEASE read from com.oplus.os.OplusBuild on
 * R and above and from ColorBuild below, so callers never reference either class directly.
 */
package com.heytap.addon.os;

import android.content.Context;

import com.color.os.ColorBuild;
import com.heytap.addon.utils.VersionUtils;

/**
 * Information about the current build, useful for reflection on various Oppo's build.
 *
 */
public class OplusBuild {
    /**
     * These codes are public non-final statics, so they are not compile-time constants: they
     * cannot serve as switch case labels, and any code can reassign them.
     */
    public static int UNKNOWN;
    public static int ValbeRen_1_0;
    public static int ValbeRen_1_2;
    public static int ValbeRen_1_4;
    public static int ValbeRen_2_0;
    public static int ValbeRen_2_1;
    public static int ValbeRen_3_0;
    public static int ValbeRen_3_1;
    public static int ValbeRen_3_2;
    public static int ValbeRen_5_0;
    public static int ValbeRen_5_1;
    public static int ValbeRen_5_2;
    public static int ValbeRen_6_0;
    public static int ValbeRen_6_1;
    public static int ValbeRen_6_2;
    public static int ValbeRen_6_7;
    public static int ValbeRen_7_0;
    public static int ValbeRen_7_1;
    public static int ValbeRen_7_2;
    public static int ValbeRen_11_0;
    public static int ValbeRen_11_1;
    public static int ValbeRen_11_2;

    static {
        // Both branches give the same numbers from UNKNOWN through ValbeRen_7_2, for example
        // ValbeRen_5_0 = 9 either way. The ValbeRen_11_x values are assigned only on R and above.
        if (VersionUtils.greaterOrEqualsToR()) {
            // The codes climb by one per listed release, from UNKNOWN = 0 up to ValbeRen_11_2 =
            // 21, so ordering comparisons between them follow that sequence.
            UNKNOWN = 0;
            ValbeRen_1_0 = 1;
            ValbeRen_1_2 = 2;
            ValbeRen_1_4 = 3;
            ValbeRen_2_0 = 4;
            ValbeRen_2_1 = 5;
            ValbeRen_3_0 = 6;
            ValbeRen_3_1 = 7;
            ValbeRen_3_2 = 8;
            ValbeRen_5_0 = 9;
            ValbeRen_5_1 = 10;
            ValbeRen_5_2 = 11;
            ValbeRen_6_0 = 12;
            ValbeRen_6_1 = 13;
            ValbeRen_6_2 = 14;
            ValbeRen_6_7 = 15;
            ValbeRen_7_0 = 16;
            ValbeRen_7_1 = 17;
            ValbeRen_7_2 = 18;
            ValbeRen_11_0 = 19;
            ValbeRen_11_1 = 20;
            ValbeRen_11_2 = 21;
        } else {
            // Below R the ValbeRen_11_x fields are never assigned and stay 0, the same value as
            // UNKNOWN.
            UNKNOWN = 0;
            ValbeRen_1_0 = 1;
            ValbeRen_1_2 = 2;
            ValbeRen_1_4 = 3;
            ValbeRen_2_0 = 4;
            ValbeRen_2_1 = 5;
            ValbeRen_3_0 = 6;
            ValbeRen_3_1 = 7;
            ValbeRen_3_2 = 8;
            ValbeRen_5_0 = 9;
            ValbeRen_5_1 = 10;
            ValbeRen_5_2 = 11;
            ValbeRen_6_0 = 12;
            ValbeRen_6_1 = 13;
            ValbeRen_6_2 = 14;
            ValbeRen_6_7 = 15;
            ValbeRen_7_0 = 16;
            ValbeRen_7_1 = 17;
            ValbeRen_7_2 = 18;
        }
    }

    public static int getOplusOSVERSION() {
        if (VersionUtils.greaterOrEqualsToR()) {
            // Delegates to whichever build class matches the running OS level and returns its
            // number unchanged.
            return com.oplus.os.OplusBuild.getOplusOSVERSION();
        } else {
            return ColorBuild.getColorOSVERSION();
        }
    }

    /**
     * Returns the name of the current device.
     */
    public static String getDeviceName() {
        if (VersionUtils.greaterOrEqualsToR()) {
            return com.oplus.os.OplusBuild.getDeviceName();
        } else {
            return ColorBuild.getDeviceName();
        }
    }

    public static String getDeviceName(Context ctx) {
        if (VersionUtils.greaterOrEqualsToR()) {
            // Context-taking variant; the context is passed straight to the delegate.
            return com.oplus.os.OplusBuild.getDeviceName(ctx);
        } else {
            return ColorBuild.getDeviceName(ctx);
        }
    }

    /**
     * The version of the Oplus software build.
     */
    public static class VERSION {
        /**
         * The user-visible version string.
         */
        public static String RELEASE;

        static {
            // RELEASE is resolved the first time VERSION itself is used, separately from the outer
            // class's initializer.
            if (VersionUtils.greaterOrEqualsToR()) {
                RELEASE = com.oplus.os.OplusBuild.VERSION.RELEASE;
            } else {
                RELEASE = ColorBuild.VERSION.RELEASE;
            }
        }
    }
}
