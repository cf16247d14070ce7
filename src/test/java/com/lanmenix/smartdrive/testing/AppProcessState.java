package com.lanmenix.smartdrive.testing;

import com.lanmenix.smartdrive.data.DatabaseHelper;
import com.lanmenix.smartdrive.data.DefaultSettings;
import com.lanmenix.smartdrive.floatwindow.Persistence;
import com.lanmenix.smartdrive.floatwindow.Status;
import com.lanmenix.smartdrive.media.MediaManager;
import com.lanmenix.smartdrive.media.ablity.OCarAbilityModule;
import com.lanmenix.smartdrive.ui.clock.ClockManager;
import com.lanmenix.smartdrive.ui.clock.MyAlarmReceiver;
import com.lanmenix.smartdrive.utils.ClickUtil;
import com.lanmenix.smartdrive.utils.CommonUtils;
import com.lanmenix.smartdrive.utils.DoubleClickUtils;
import com.lanmenix.smartdrive.utils.RiderModeManager;
import com.lanmenix.smartdrive.utils.Utils;
import com.lanmenix.smartdrive.utils.VolumeSetUtils;

import org.robolectric.util.ReflectionHelpers;

/**
 * On a phone the app's singletons live as long as its one process; Robolectric starts a new
 * Application (with its own files, database and main-looper queue) for every test in the same JVM.
 * Each test starts from here: work an earlier test left on the worker pool is finished first, then
 * what the singletons hold is cleared to be built again from this test's Application.
 */
public final class AppProcessState {
    private AppProcessState() {
    }

    public static void reset() {
        BackgroundWork.drainPool();

        DatabaseHelper database = ReflectionHelpers.getStaticField(DatabaseHelper.class, "sDatabaseHelper");
        if (database != null) {
            database.close();
        }
        ReflectionHelpers.setStaticField(DatabaseHelper.class, "sDatabaseHelper", null);
        ReflectionHelpers.setStaticField(DefaultSettings.class, "sDefaultSettings", null);
        ReflectionHelpers.setStaticField(RiderModeManager.class, "instance", null);
        ReflectionHelpers.setStaticField(Utils.class, "sIsOplusContactsEnabled", null);
        ReflectionHelpers.setStaticField(VolumeSetUtils.class, "audioManager", null);
        ReflectionHelpers.setStaticField(MyAlarmReceiver.class, "mContext", null);
        ReflectionHelpers.setStaticField(MyAlarmReceiver.class, "alarmManager", null);
        ClockManager.Companion.getInstance().unRegister();
        Status.clearInstance();
        Persistence.clearInstance();
        CommonUtils.INSTANCE.setIsFrontRunning(false);
        CommonUtils.INSTANCE.setIsPassPermission(false);
        CommonUtils.INSTANCE.unRegister();

        // The drive screen and the settings page start the media singletons and leave them up on
        // their test's Application; init then recycle also ends the session manager's state.
        MediaManager.INSTANCE.init();
        MediaManager.INSTANCE.recycle();
        OCarAbilityModule.Companion.getInstance().recycle();

        // Repeat-tap guards stamp the wall clock, which runs on between tests: a tap in the test
        // before would swallow this test's first one.
        ReflectionHelpers.setStaticField(DoubleClickUtils.class, "mLastClickTime", 0L);
        ReflectionHelpers.setStaticField(ClickUtil.class, "lastClickTime500", 0L);
        ReflectionHelpers.setStaticField(ClickUtil.class, "lastClickTime1000", 0L);
    }
}
