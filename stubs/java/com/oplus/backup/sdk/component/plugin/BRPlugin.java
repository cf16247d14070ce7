// Stand-in for the common base of the platform's backup SDK plug-ins (BackupPlugin,
// RestorePlugin): keeps the engine config the host hands over in onCreate and opens the files of the run.
package com.oplus.backup.sdk.component.plugin;

import android.content.Context;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;

import com.oplus.backup.sdk.common.host.BREngineConfig;
import com.oplus.backup.sdk.component.BRPluginHandler;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

public abstract class BRPlugin {
    private BREngineConfig mConfig;
    /** Open files stay referenced here so their descriptors stay valid for the caller's streams. */
    private final List<RandomAccessFile> mOpenFiles = new ArrayList<>();

    public void onCreate(Context context, BRPluginHandler handler, BREngineConfig config) {
        mConfig = config;
    }

    public BREngineConfig getBREngineConfig() {
        return mConfig;
    }

    public abstract Bundle onPrepare(Bundle bundle);

    public abstract Bundle onPreview(Bundle bundle);

    public abstract void onPause(Bundle bundle);

    public abstract void onContinue(Bundle bundle);

    public abstract void onCancel(Bundle bundle);

    public abstract Bundle onDestroy(Bundle bundle);

    /**
     * Opens path with ParcelFileDescriptor mode bits: read-only, or read-write, creating the file
     * and its folders with MODE_CREATE (or any write mode) and emptying it with MODE_TRUNCATE.
     */
    public FileDescriptor getFileDescriptor(String path, int mode) throws FileNotFoundException {
        File file = new File(path);
        boolean write = (mode & (ParcelFileDescriptor.MODE_WRITE_ONLY | ParcelFileDescriptor.MODE_READ_WRITE)) != 0;
        if (write && (mode & ParcelFileDescriptor.MODE_CREATE) != 0) {
            File parent = file.getParentFile();
            if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
                throw new FileNotFoundException("cannot create " + parent);
            }
        } else if (!file.exists()) {
            throw new FileNotFoundException(path);
        }
        RandomAccessFile raf = new RandomAccessFile(file, write ? "rw" : "r");
        try {
            if (write && (mode & ParcelFileDescriptor.MODE_TRUNCATE) != 0) {
                raf.setLength(0);
            }
            if ((mode & ParcelFileDescriptor.MODE_APPEND) != 0) {
                raf.seek(raf.length());
            }
            synchronized (mOpenFiles) {
                mOpenFiles.add(raf);
            }
            return raf.getFD();
        } catch (IOException e) {
            try {
                raf.close();
            } catch (IOException ignored) {
            }
            throw new FileNotFoundException(path + ": " + e.getMessage());
        }
    }
}
