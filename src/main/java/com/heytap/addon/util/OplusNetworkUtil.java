/*
 * Routes network-status queries and the login-button action to one of two platform helpers, chosen
 * on each call by VersionUtils.greaterOrEqualsToR(). When it is true, the com.oplus.util helper is
 * used; otherwise, ColorNetworkUtil. The public static int fields are set once when the class
 * loads and are not changed anywhere in this class.
 */
package com.heytap.addon.util;

import android.content.Context;

import com.color.util.ColorNetworkUtil;
import com.heytap.addon.utils.VersionUtils;

public class OplusNetworkUtil {
    public static int AIRPLANE_MODE_ON_STR;
    public static int MOBILE_AND_WLAN_NETWORK_NOT_CONNECT_STR;
    public static int NETWORK_CONNECT_OK_STR;
    public static int NO_NETWORK_CONNECT_STR;
    public static int WLAN_NEED_LOGIN_STR;

    static {
        // Both branches assign identical values: -1 for NETWORK_CONNECT_OK_STR and 0 to 3 for the
        // other four fields, whatever the version check returns.
        if (VersionUtils.greaterOrEqualsToR()) {
            NETWORK_CONNECT_OK_STR = -1;
            AIRPLANE_MODE_ON_STR = 0;
            MOBILE_AND_WLAN_NETWORK_NOT_CONNECT_STR = 1;
            WLAN_NEED_LOGIN_STR = 2;
            NO_NETWORK_CONNECT_STR = 3;
        } else {
            NETWORK_CONNECT_OK_STR = -1;
            AIRPLANE_MODE_ON_STR = 0;
            MOBILE_AND_WLAN_NETWORK_NOT_CONNECT_STR = 1;
            WLAN_NEED_LOGIN_STR = 2;
            NO_NETWORK_CONNECT_STR = 3;
        }
    }

    /**
     * Returns the chosen platform helper's result for ctx and host unchanged, with no mapping onto
     * the fields above.
     */
    public static int getErrorString(Context ctx, String host) {
        return VersionUtils.greaterOrEqualsToR() ? com.oplus.util.OplusNetworkUtil.getErrorString(ctx, host) : ColorNetworkUtil.getErrorString(ctx, host);
    }

    public static void onClickLoginBtn(Context ctx) {
        if (VersionUtils.greaterOrEqualsToR()) {
            com.oplus.util.OplusNetworkUtil.onClickLoginBtn(ctx);
        } else {
            ColorNetworkUtil.onClickLoginBtn(ctx);
        }
    }

    public static boolean isWifiConnected(Context ctx) {
        return VersionUtils.greaterOrEqualsToR() ? com.oplus.util.OplusNetworkUtil.isWifiConnected(ctx) : ColorNetworkUtil.isWifiConnected(ctx);
    }

    public static boolean isMobileDataConnected(Context ctx) {
        return VersionUtils.greaterOrEqualsToR() ? com.oplus.util.OplusNetworkUtil.isMobileDataConnected(ctx) : ColorNetworkUtil.isMobileDataConnected(ctx);
    }
}
