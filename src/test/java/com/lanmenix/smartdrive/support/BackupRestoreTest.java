/*
 * Checks that the ride mode settings row and one global setting survive a backup and restore round
 * trip. It also checks that a cancel while paused and an unwritable folder end with result codes 3
 * and 2, and with no backup file. Each test builds its plug-ins through plugin() with a
 * BREngineConfig that points both paths at one temporary folder. It then calls the lifecycle in
 * order: onPrepare, the round trip's onPreview, the work call, and onDestroy, reading counts and
 * result codes from the returned bundles.
 */
package com.lanmenix.smartdrive.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Service;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.Settings;

import com.lanmenix.smartdrive.data.RideConst;
import com.oplus.backup.sdk.common.host.BREngineConfig;
import com.oplus.backup.sdk.component.BRPluginHandler;
import com.oplus.backup.sdk.component.BRPluginService;
import com.oplus.backup.sdk.component.plugin.BRPlugin;
import com.oplus.backup.sdk.component.plugin.BackupPlugin;
import com.oplus.backup.sdk.component.plugin.RestorePlugin;
import com.oplus.backup.sdk.host.listener.ProgressHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;

/**
 * Drives the ride mode backup and restore plug-ins the way the backup app does: it finds the plug-in
 * service by its action, binds it, builds the plug-ins named in its meta-data and runs them.
 */
@RunWith(RobolectricTestRunner.class)
public class BackupRestoreTest {
    /**
     * The round-trip test unboxes saved.getAsInteger(BANNER), so this key must be among the
     * projection columns that settings() fills.
     */
    private static final String BANNER = "ride_mode_block_banner_notification";

    /**
     * A fresh folder is created per test and deleted afterwards, so every test starts with no
     * backup file.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final Context app = RuntimeEnvironment.getApplication();
    private final ContentResolver resolver = app.getContentResolver();

    /** The host's lookup: action -> service -> meta-data class name -> plug-in built by the binder. */
    private BRPlugin plugin(String metaKey, BRPluginHandler handler, BREngineConfig config) throws Exception {
        // The intent is limited to this app's own package, and exactly one service is expected to
        // answer the action.
        Intent intent = new Intent(BRPluginService.ACTION_BR_PLUGIN).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentServices(intent, PackageManager.GET_META_DATA);
        assertEquals(1, found.size());
        ServiceInfo info = found.get(0).serviceInfo;
        Service service = Robolectric.buildService(Class.forName(info.name).asSubclass(Service.class), intent).create().get();
        BRPluginService.PluginBinder binder = (BRPluginService.PluginBinder) service.onBind(intent);
        // The meta-data value under metaKey is the plug-in's class name, and the binder builds the
        // plug-in from it with the given handler and config.
        return binder.createPlugin(info.metaData.getString(metaKey), handler, config);
    }

    private File backupFile() {
        // The path is relative to the temporary root; the failure test blocks it by creating a
        // plain file named "Setting".
        return new File(tmp.getRoot(), "Setting/RideMode/ridemode_settings.backup.xml");
    }

    /** Every column of the row but _id: base + its index (0 when base is 0), and the reply text. */
    private ContentValues settings(int base, String text) {
        ContentValues values = new ContentValues();
        List<String> columns = RideModeSettingsInfo.SettingsXml.GET_PROJECTION_SETTINGS;
        // Starting at 1 skips _id. With base 10, column 1 gets "11" and column 2 gets "12"; with
        // base 0 every column gets "0". Values are strings, so assertRowEquals compares them as
        // strings.
        for (int i = 1; i < columns.size(); i++) {
            values.put(columns.get(i), String.valueOf(base == 0 ? 0 : base + i));
        }
        // Set after the loop, so the reply text replaces the number the loop wrote to that column.
        values.put(RideModeSettingsInfo.SettingsXml.AUTO_REPLY_SMS_MSG, text);
        return values;
    }

    private void assertRowEquals(ContentValues expected) {
        // Only row 1 is read. moveToFirst must succeed, and getColumnIndexOrThrow fails the test
        // if an expected column is missing.
        try (Cursor c = resolver.query(RideConst.URI_RIDE_MODE_SETTINGS, null, "_id=1", null, null)) {
            assertTrue(c.moveToFirst());
            for (String column : expected.keySet()) {
                assertEquals(column, expected.getAsString(column), c.getString(c.getColumnIndexOrThrow(column)));
            }
        }
    }

    @Test
    public void backupThenRestoreBringsBackEverySetting() throws Exception {
        // Backup and restore share one root, so restore reads the file backup wrote there.
        BREngineConfig config = new BREngineConfig(tmp.getRoot().getPath(), tmp.getRoot().getPath());
        // The reply text holds <, > and &, so the check passes only if the backup file keeps them
        // intact.
        ContentValues saved = settings(10, "Riding <now> & back soon");
        assertEquals(1, resolver.update(RideConst.URI_RIDE_MODE_SETTINGS, saved, "_id=1", null));

        BackupPlugin backup = (BackupPlugin) plugin(BRPluginService.META_DATA_BACKUP_PLUGIN, new BRPluginHandler(), config);
        // One item is expected: the settings row and the global key together count as a single
        // completed item.
        assertEquals(1, backup.onPrepare(new Bundle()).getInt(ProgressHelper.KEY_MAX_COUNT));
        assertTrue(backup.onPreview(new Bundle()).getLong(ProgressHelper.KEY_PREVIEW_DATA_SIZE) > 0);
        backup.onBackup(new Bundle());
        Bundle backedUp = backup.onDestroy(new Bundle());
        // Result 1 here marks success, against 3 for cancel and 2 for a write failure in the other
        // tests.
        assertEquals(1, backedUp.getInt(ProgressHelper.KEY_BR_RESULT));
        assertEquals(1, backedUp.getInt(ProgressHelper.KEY_COMPLETED_COUNT));
        assertTrue(backupFile().isFile());

        // The user changes every setting after the backup.
        resolver.update(RideConst.URI_RIDE_MODE_SETTINGS, settings(0, "changed"), "_id=1", null);
        // Setting the key to 0 differs from the saved value 10 + index, so restore must rewrite
        // it.
        Settings.Global.putInt(resolver, BANNER, 0);

        BRPluginHandler handler = new BRPluginHandler();
        RestorePlugin restore = (RestorePlugin) plugin(BRPluginService.META_DATA_RESTORE_PLUGIN, handler, config);
        assertEquals(1, restore.onPrepare(new Bundle()).getInt(ProgressHelper.KEY_MAX_COUNT));
        restore.onPreview(new Bundle());
        restore.onRestore(new Bundle());
        Bundle restored = restore.onDestroy(new Bundle());
        assertEquals(1, restored.getInt(ProgressHelper.KEY_BR_RESULT));
        // The restored count is read from the handler's first progress update, not from the
        // onDestroy bundle.
        assertEquals(1, handler.getProgressUpdates().get(0).getInt(ProgressHelper.KEY_COMPLETED_COUNT));

        assertRowEquals(saved);
        // The default of -1 makes a missing key fail against the saved value instead of matching
        // it.
        assertEquals((int) saved.getAsInteger(BANNER), Settings.Global.getInt(resolver, BANNER, -1));
    }

    @Test
    public void cancelWhilePausedInBackupReportsCancelledAndWritesNoFile() throws Exception {
        BREngineConfig config = new BREngineConfig(tmp.getRoot().getPath(), tmp.getRoot().getPath());
        BackupPlugin backup = (BackupPlugin) plugin(BRPluginService.META_DATA_BACKUP_PLUGIN, new BRPluginHandler(), config);
        backup.onPrepare(new Bundle());
        // Pausing before onBackup makes it block, so it runs on its own thread while this one
        // cancels.
        backup.onPause(new Bundle());
        Thread run = new Thread(() -> backup.onBackup(new Bundle()));
        run.start();
        // Wait until onBackup blocks on its pause lock.
        long end = System.currentTimeMillis() + 10_000;
        // Polls every 10 ms for at most 10 s; the assertion after it fails the test if the thread
        // never blocked.
        while (!waitsOnLock(run) && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        assertTrue(waitsOnLock(run));

        // Cancel must release the waiting backup thread within 10 s, after which onDestroy reports
        // 3.
        backup.onCancel(new Bundle());
        run.join(10_000);
        assertFalse(run.isAlive());
        Bundle result = backup.onDestroy(new Bundle());
        assertEquals(3, result.getInt(ProgressHelper.KEY_BR_RESULT));
        assertFalse(backupFile().exists());
    }

    @Test
    public void backupWhoseFileCannotBeWrittenReportsAFailure() throws Exception {
        // A plain file named Setting sits where the backup's folder must go, so no directory can
        // be made for the file.
        assertTrue(new File(tmp.getRoot(), "Setting").createNewFile());
        BREngineConfig config = new BREngineConfig(tmp.getRoot().getPath(), tmp.getRoot().getPath());
        BackupPlugin backup = (BackupPlugin) plugin(BRPluginService.META_DATA_BACKUP_PLUGIN, new BRPluginHandler(), config);
        backup.onPrepare(new Bundle());
        backup.onBackup(new Bundle());
        assertEquals(2, backup.onDestroy(new Bundle()).getInt(ProgressHelper.KEY_BR_RESULT));
        assertFalse(backupFile().exists());
    }

    /**
     * Only the top three frames are checked for an Object.wait call. A timed wait is reported as
     * TIMED_WAITING, so it returns false here.
     */
    private static boolean waitsOnLock(Thread t) {
        StackTraceElement[] stack = t.getStackTrace();
        for (int i = 0; i < Math.min(3, stack.length); i++) {
            if (stack[i].getClassName().equals(Object.class.getName()) && stack[i].getMethodName().startsWith("wait")) {
                return t.getState() == Thread.State.WAITING;
            }
        }
        return false;
    }
}
