// Stand-in for the platform's com.oplus.compat.view.WindowManagerNative: asks whether a display
// shows a navigation bar, the way the framework decides it (config, then qemu.hw.mainkeys).
package com.oplus.compat.view;

import android.content.res.Resources;
import android.os.RemoteException;
import android.os.SystemProperties;
import android.view.Display;

import com.oplus.compat.utils.util.UnSupportedApiVersionException;

public class WindowManagerNative {
    public static boolean hasNavigationBar(int displayId)
            throws RemoteException, UnSupportedApiVersionException {
        if (displayId != Display.DEFAULT_DISPLAY) {
            return false;
        }
        Resources res = Resources.getSystem();
        int id = res.getIdentifier("config_showNavigationBar", "bool", "android");
        boolean show = id != 0 && res.getBoolean(id);
        String mainKeys = SystemProperties.get("qemu.hw.mainkeys", "");
        if ("1".equals(mainKeys)) {
            show = false;
        } else if ("0".equals(mainKeys)) {
            show = true;
        }
        return show;
    }
}
