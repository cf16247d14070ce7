// Stand-in for the platform's com.oplus.util.OplusNetworkUtil: why the network is not usable (airplane mode, no
// connection, sign-in page, no internet) as the connectivity service reports it, and the Wi-Fi sign-in entry.
package com.oplus.util;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.provider.Settings;

public class OplusNetworkUtil {
    public static final int NETWORK_CONNECT_OK_STR = -1;
    public static final int AIRPLANE_MODE_ON_STR = 0;
    public static final int MOBILE_AND_WLAN_NETWORK_NOT_CONNECT_STR = 1;
    public static final int WLAN_NEED_LOGIN_STR = 2;
    public static final int NO_NETWORK_CONNECT_STR = 3;

    private static NetworkCapabilities activeCapabilities(Context ctx) {
        ConnectivityManager cm = ctx.getSystemService(ConnectivityManager.class);
        if (cm == null) {
            return null;
        }
        Network network = cm.getActiveNetwork();
        return network == null ? null : cm.getNetworkCapabilities(network);
    }

    /** The reason code for the active network (host is not probed here). */
    public static int getErrorString(Context ctx, String host) {
        if (Settings.Global.getInt(ctx.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0) {
            return AIRPLANE_MODE_ON_STR;
        }
        NetworkCapabilities caps = activeCapabilities(ctx);
        if (caps == null) {
            return MOBILE_AND_WLAN_NETWORK_NOT_CONNECT_STR;
        }
        if (caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_CAPTIVE_PORTAL)) {
            return WLAN_NEED_LOGIN_STR;
        }
        if (!caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
            return NO_NETWORK_CONNECT_STR;
        }
        return NETWORK_CONNECT_OK_STR;
    }

    /** Opens the Wi-Fi settings, where the network's sign-in page is reached. */
    public static void onClickLoginBtn(Context ctx) {
        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(intent);
    }

    public static boolean isWifiConnected(Context ctx) {
        NetworkCapabilities caps = activeCapabilities(ctx);
        return caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
    }

    public static boolean isMobileDataConnected(Context ctx) {
        NetworkCapabilities caps = activeCapabilities(ctx);
        return caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
    }
}
