// Stand-in for the platform's backup SDK class com.oplus.backup.sdk.component.BRPluginService: the
// service the backup app binds to in order to run an app's backup and restore plug-ins. The backup
// app is a host here: it binds, asks the binder for a plug-in by class name and then drives it
// (onPrepare, onPreview, onBackup/onRestore, onPause/onContinue/onCancel, onDestroy) itself. It finds
// the service by ACTION_BR_PLUGIN and reads the plug-in class names from the service's meta-data.
package com.oplus.backup.sdk.component;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.oplus.backup.sdk.common.host.BREngineConfig;
import com.oplus.backup.sdk.component.plugin.BRPlugin;

public class BRPluginService extends Service {
    /** Intent action the host looks the plug-in services up by. */
    public static final String ACTION_BR_PLUGIN = "com.oplus.backup.sdk.action.BR_PLUGIN";
    /** Service meta-data naming the BackupPlugin and the RestorePlugin class. */
    public static final String META_DATA_BACKUP_PLUGIN = "backup_plugin";
    public static final String META_DATA_RESTORE_PLUGIN = "restore_plugin";

    public class PluginBinder extends Binder {
        /**
         * Builds the plug-in class of this app (a BackupPlugin or RestorePlugin) and hands it the
         * service as context, the handler and the config.
         */
        public BRPlugin createPlugin(String className, BRPluginHandler handler, BREngineConfig config)
                throws ReflectiveOperationException {
            Class<?> cls = Class.forName(className, true, getClassLoader());
            BRPlugin plugin = (BRPlugin) cls.getDeclaredConstructor().newInstance();
            plugin.onCreate(BRPluginService.this, handler, config);
            return plugin;
        }
    }

    private final PluginBinder mBinder = new PluginBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }
}
