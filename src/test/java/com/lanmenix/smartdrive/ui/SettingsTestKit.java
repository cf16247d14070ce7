package com.lanmenix.smartdrive.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.lanmenix.smartdrive.common.ThreadUtil;
import com.lanmenix.smartdrive.data.DatabaseHelper;
import com.lanmenix.smartdrive.data.DefaultSettings;
import com.lanmenix.smartdrive.utils.RideModeUtils;
import com.lanmenix.smartdrive.utils.RiderModeManager;
import com.lanmenix.smartdrive.utils.Utils;
import com.lanmenix.smartdrive.utils.VolumeSetUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Shared steps of the settings-area tests. On a phone the app's singletons live as long as the
 * process; Robolectric builds a new Application (and database) for every test in one JVM, so they
 * are cleared to be built again from it.
 */
public final class SettingsTestKit {
    private SettingsTestKit() {
    }

    public static void resetSingletons() {
        try {
            SQLiteOpenHelper database = (SQLiteOpenHelper) clear(DatabaseHelper.class, "sDatabaseHelper");
            if (database != null) {
                database.close();
            }
            clear(DefaultSettings.class, "sDefaultSettings");
            clear(RiderModeManager.class, "instance");
            clear(Utils.class, "sIsOplusContactsEnabled");
            clear(VolumeSetUtils.class, "audioManager");
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static Object clear(Class<?> type, String name) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        Object old = field.get(null);
        field.set(null, null);
        return old;
    }

    /** Lets the table writes queued on the app's worker pool finish, then runs the main looper. */
    public static void settle() {
        ExecutorService pool = ThreadUtil.getInstance().getThreadPool();
        pool.shutdown();
        try {
            pool.awaitTermination(10, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        ShadowLooper.idleMainLooper();
    }

    public static String column(Context context, String key) {
        settle();
        return RideModeUtils.getValueFromRideModeTable(context, key);
    }

    public static void setColumn(Context context, String key, String value) {
        RideModeUtils.setValueToRideModeTableDirectly(context, key, value);
    }

    /** Starts the activity the way the system does: the manifest's action, plus extras. */
    public static <T extends Activity> ActivityController<T> start(Class<T> type, String action,
                                                                  Integer pageType) {
        Intent intent = new Intent(action);
        intent.setPackage("com.lanmenix.smartdrive");
        if (pageType != null) {
            intent.putExtra("type", pageType);
        }
        android.content.pm.ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(intent, 0);
        if (info == null || !type.getName().equals(info.activityInfo.name)) {
            throw new AssertionError("the manifest does not send " + action + " to " + type.getName());
        }
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        settle();
        return controller;
    }

    /** The list row that shows the preference (scrolled into view). */
    public static android.view.View row(Activity activity, String key) {
        PreferenceFragmentCompat fragment = (PreferenceFragmentCompat) ((FragmentActivity) activity)
                .getSupportFragmentManager().getFragments().get(0);
        androidx.recyclerview.widget.RecyclerView list = fragment.getListView();
        int position = ((androidx.preference.PreferenceGroup.PreferencePositionCallback) list.getAdapter())
                .getPreferenceAdapterPosition(key);
        list.scrollToPosition(position);
        list.measure(0, 0);
        list.layout(0, 0, list.getWidth(), list.getHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @SuppressWarnings("unchecked")
    public static <P extends Preference> P pref(Activity activity, String key) {
        PreferenceFragmentCompat fragment = (PreferenceFragmentCompat) ((FragmentActivity) activity)
                .getSupportFragmentManager().getFragments().get(0);
        return (P) fragment.findPreference(key);
    }
}
