// Stand-in for the platform's backup SDK class com.oplus.backup.sdk.component.BRPluginHandler: the
// channel a plug-in reports progress on. The backup app is a host here: it reads the reports with
// getProgressUpdates() or overrides updateProgress.
package com.oplus.backup.sdk.component;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class BRPluginHandler {
    private final List<Bundle> mProgress = new ArrayList<>();

    public void updateProgress(Bundle progress) {
        synchronized (mProgress) {
            mProgress.add(new Bundle(progress));
        }
    }

    /** Every progress report so far, oldest first. */
    public List<Bundle> getProgressUpdates() {
        synchronized (mProgress) {
            return new ArrayList<>(mProgress);
        }
    }
}
