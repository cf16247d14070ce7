// Stand-in for the platform add-on SDK's OStartController: what an app-start monitor is told (forwarded by
// OplusAppStartController / OppoAppStartController from the system's binder calls).
package com.heytap.addon.app;

public interface OStartController {
    void appStartMonitor(String reason, String reason1, String reason2, String reason3, String name);

    void preventStartMonitor(String sourcePkg, String pkg, String reason, String reason1, String name);

    void notifyPreventIndulge(String name);
}
