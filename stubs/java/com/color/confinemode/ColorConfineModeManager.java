// Stand-in for the platform's pre-R com.color.confinemode.ColorConfineModeManager (looked up by reflection):
// the same confine-mode state as com.oplus.confinemode.OplusConfineModeManager.
package com.color.confinemode;

import com.oplus.confinemode.OplusConfineModeManager;

import java.util.List;

public class ColorConfineModeManager {
    private static final ColorConfineModeManager sInstance = new ColorConfineModeManager();

    public static ColorConfineModeManager getInstance() {
        return sInstance;
    }

    public void setConfineMode(int type, boolean enable) {
        OplusConfineModeManager.getInstance().setConfineMode(type, enable);
    }

    public int getConfineMode() {
        return OplusConfineModeManager.getInstance().getConfineMode();
    }

    public void setPermitList(int type, int subType, List<String> list, boolean enable) {
        OplusConfineModeManager.getInstance().setPermitList(type, subType, list, enable);
    }
}
