// Stand-in for the platform's backup SDK class com.oplus.backup.sdk.common.host.BREngineConfig:
// what the backup app (the host) tells a plug-in about the run, chiefly where the backup data
// lives.
package com.oplus.backup.sdk.common.host;

public class BREngineConfig {
    private final String mBackupRootPath;
    private final String mRestoreRootPath;

    public BREngineConfig(String backupRootPath, String restoreRootPath) {
        mBackupRootPath = backupRootPath;
        mRestoreRootPath = restoreRootPath;
    }

    public String getBackupRootPath() {
        return mBackupRootPath;
    }

    public String getRestoreRootPath() {
        return mRestoreRootPath;
    }
}
