// Stand-in for the platform's Q-era com.color.compat.app.confinemode.ColorConfineModeManagerNative (looked up by
// reflection): forwards to com.color.confinemode.ColorConfineModeManager.
package com.color.compat.app.confinemode;

import com.color.confinemode.ColorConfineModeManager;

import java.util.List;

public class ColorConfineModeManagerNative {
    private static final ColorConfineModeManagerNative sInstance = new ColorConfineModeManagerNative();

    public static ColorConfineModeManagerNative getInstance() {
        return sInstance;
    }

    public void setConfineMode(int type, boolean enable) {
        ColorConfineModeManager.getInstance().setConfineMode(type, enable);
    }

    public int getConfineMode() {
        return ColorConfineModeManager.getInstance().getConfineMode();
    }

    public void setPermitList(int type, int subType, List<String> list, boolean enable) {
        ColorConfineModeManager.getInstance().setPermitList(type, subType, list, enable);
    }
}
