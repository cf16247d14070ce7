// Stand-in for the platform's compat wrapper com.heytap.addon.app.OplusActivityManager: forwards
// to the platform's android.app.OplusActivityManager.
package com.heytap.addon.app;

public class OplusActivityManager {
    private final android.app.OplusActivityManager mOplusActivityManager =
            new android.app.OplusActivityManager();

    public void setAppCallRefuseMode(boolean enable) {
        mOplusActivityManager.setAppCallRefuseMode(enable);
    }

    public boolean isAppCallRefuseMode() {
        return mOplusActivityManager.isAppCallRefuseMode();
    }
}
