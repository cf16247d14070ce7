// Stand-in for the platform's com.oplus.app.OplusAppEnterInfo: what the app-switch manager tells its
// observers when an app or activity comes to the foreground.
package com.oplus.app;

import android.content.Intent;
import android.os.Bundle;

public class OplusAppEnterInfo {
    public Intent intent;
    public int windowMode;
    public String targetName;
    public boolean multiApp;
    public boolean firstStart;
    public String launchedFromPackage;
    public Bundle extension;

    @Override
    public String toString() {
        return "OplusAppEnterInfo{targetName=" + targetName + ", windowMode=" + windowMode
                + ", multiApp=" + multiApp + ", firstStart=" + firstStart
                + ", launchedFromPackage=" + launchedFromPackage + ", intent=" + intent + "}";
    }
}
