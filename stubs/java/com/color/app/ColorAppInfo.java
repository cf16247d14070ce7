// Stand-in for the platform's pre-R com.color.app.ColorAppInfo (read by reflection): what the system reports about
// an app's window (display, orientation, user, launcher package, whether it is the task root, extras).
package com.color.app;

import android.os.Bundle;

public class ColorAppInfo {
    public int displayId;
    public int orientation;
    public int userId;
    public String launchedFromPackage;
    public boolean isRootActivity;
    public Bundle extension = new Bundle();
}
