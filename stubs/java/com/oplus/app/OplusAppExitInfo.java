// Stand-in for the platform's com.oplus.app.OplusAppExitInfo: what the app-switch manager tells its
// observers when an app or activity leaves the foreground.
package com.oplus.app;

import android.os.Bundle;

public class OplusAppExitInfo {
    public boolean hasResumingActivity;
    public String resumingPackageName;
    public String targetName;
    public boolean isResumingMultiApp;
    public boolean isResumingFirstStart;
    public String resumingActivityName;
    public Bundle extension;
    public int resumingWindowMode;

    @Override
    public String toString() {
        return "OplusAppExitInfo{targetName=" + targetName + ", resumingPackageName="
                + resumingPackageName + ", resumingActivityName=" + resumingActivityName
                + ", hasResumingActivity=" + hasResumingActivity + "}";
    }
}
