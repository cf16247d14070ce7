// Stand-in for the platform's Q-era android.app.OppoActivityManager: the children-space mode and the apps
// allowed to launch in it (set by reflection from the confine-mode wrapper).
package android.app;

import java.util.ArrayList;
import java.util.List;

public class OppoActivityManager {
    private static boolean sChildSpaceMode;
    private static final List<String> sAllowLaunchApps = new ArrayList<>();

    public OppoActivityManager() {
    }

    public void setChildSpaceMode(boolean enable) {
        synchronized (sAllowLaunchApps) {
            sChildSpaceMode = enable;
        }
    }

    public void setAllowLaunchApps(List<String> packageNames) {
        synchronized (sAllowLaunchApps) {
            sAllowLaunchApps.clear();
            if (packageNames != null) {
                sAllowLaunchApps.addAll(packageNames);
            }
        }
    }
}
