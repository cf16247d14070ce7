/*
 * Helpers shared by the settings-screen tests. They read and write values in the ride mode table,
 * launch an activity by resolving a manifest action the way the system would, and reach a
 * preference or its on-screen row in the activity's first fragment. Reads and launches drain the
 * background pool, so values written off the main thread are visible before a test asserts on
 * them.
 */
package com.lanmenix.smartdrive.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.lanmenix.smartdrive.testing.BackgroundWork;
import com.lanmenix.smartdrive.utils.RideModeUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Shared steps of the settings-area tests. */
public final class SettingsTestKit {
    private SettingsTestKit() {
    }

    /**
     * Drains the background pool before reading, so a value the screen wrote off the main thread
     * has landed by the time the test compares it.
     */
    public static String column(Context context, String key) {
        BackgroundWork.drainPool();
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
        // Resolving through the package manager checks the manifest. If the action maps to no
        // activity, or to another class, the test fails here. Building the class directly would
        // hide a broken intent filter.
        android.content.pm.ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(intent, 0);
        if (info == null || !type.getName().equals(info.activityInfo.name)) {
            throw new AssertionError("the manifest does not send " + action + " to " + type.getName());
        }
        // setup() takes the activity through create, start and resume. The drain that follows lets
        // work the activity queued on the pool finish before the controller is returned.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        BackgroundWork.drainPool();
        return controller;
    }

    /** The list row that shows the preference (scrolled into view). */
    public static android.view.View row(Activity activity, String key) {
        // Takes the first fragment and casts it, so the first fragment must be a
        // PreferenceFragmentCompat or a ClassCastException is thrown.
        PreferenceFragmentCompat fragment = (PreferenceFragmentCompat) ((FragmentActivity) activity)
                .getSupportFragmentManager().getFragments().get(0);
        androidx.recyclerview.widget.RecyclerView list = fragment.getListView();
        int position = ((androidx.preference.PreferenceGroup.PreferencePositionCallback) list.getAdapter())
                .getPreferenceAdapterPosition(key);
        // Scrolling alone does not create the holder. The measure and layout pass makes the list
        // bind the row at that position, so findViewHolderForAdapterPosition can return it.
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
