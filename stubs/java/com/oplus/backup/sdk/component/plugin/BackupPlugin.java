// Stand-in for the platform's backup SDK class com.oplus.backup.sdk.component.plugin.BackupPlugin:
// the base of a plug-in the backup app (the host) runs to back up an app's data.
package com.oplus.backup.sdk.component.plugin;

import android.os.Bundle;
import android.os.ParcelFileDescriptor;

import java.io.FileDescriptor;
import java.io.FileNotFoundException;

public abstract class BackupPlugin extends BRPlugin {

    public abstract void onBackup(Bundle bundle);

    /** Opens a backup file for writing, creating it (and its folders) or emptying it. */
    public FileDescriptor getFileDescriptor(String path) throws FileNotFoundException {
        return getFileDescriptor(path, ParcelFileDescriptor.MODE_READ_WRITE
                | ParcelFileDescriptor.MODE_CREATE | ParcelFileDescriptor.MODE_TRUNCATE);
    }
}
