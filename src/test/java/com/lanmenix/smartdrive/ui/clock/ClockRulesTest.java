/*
 * Tests of the clock rules list over rows inserted through ClockTestKit. They cover how times and
 * repeat summaries are shown when the list is reached from the settings screen's clock preference,
 * how turning a rule on is checked for overlap, and how edit mode selects, selects all and deletes
 * down to the empty state. Each test resets the process with ClockTestKit.freshProcess and opens
 * the list. It then waits with until for the loaded row count and a bound last row, because the
 * list fills from background loading. Assertions read provider rows with ClockTestKit.rows and the
 * views of bound holders.
 */
package com.lanmenix.smartdrive.ui.clock;

import static com.lanmenix.smartdrive.testing.BackgroundWork.until;
import static com.lanmenix.smartdrive.ui.clock.ClockTestKit.app;
import static com.lanmenix.smartdrive.ui.clock.ClockTestKit.insert;
import static com.lanmenix.smartdrive.ui.clock.ClockTestKit.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceFragmentCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lanmenix.smartdrive.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

/** The clock rules list as the settings screen opens it, over the provider's ride_mode_clock rows. */
@RunWith(RobolectricTestRunner.class)
public class ClockRulesTest {
    private static final String EVERY_DAY = "1,2,3,4,5,6,7";
    private ActivityController<RideModeClockRulesActivity> controller;
    private RideModeClockRulesActivity activity;

    @Before
    public void freshManager() throws Exception {
        ClockTestKit.freshProcess();
    }

    @After
    public void close() {
        // Null when a test failed before the list was opened.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    private void open(int expectedRows) throws InterruptedException {
        open(new Intent(app(), RideModeClockRulesActivity.class), expectedRows);
    }

    /**
     * The list loads off the main thread. Waiting for the expected count and for a holder at the
     * last position means every row is bound before any row() lookup.
     */
    private void open(Intent intent, int expectedRows) throws InterruptedException {
        controller = Robolectric.buildActivity(RideModeClockRulesActivity.class, intent).setup();
        activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == expectedRows
                && (expectedRows == 0 || list.findViewHolderForAdapterPosition(expectedRows - 1) != null));
    }

    private View row(int position) {
        // Idles the main looper first, so the state change from the last click has been applied
        // before the holder is read.
        ShadowLooper.idleMainLooper();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void settingsClockItemOpensTheRulesOfTheTable() throws Exception {
        insert("08:00", "09:00", EVERY_DAY, "Work", true);
        // The second rule has no days, which the list shows as ring once. The third stores its
        // days starting with 7.
        insert("18:30", "19:15", "", "", false);
        insert("20:00", "21:00", "7,1,2,3,4,5", "", true);
        // The settings activity is found by resolving its manifest action, so the test uses the
        // same entry point the system does.
        Intent settingsIntent = new Intent("realme.intent.action.SMARTDRIVE_SETTINGS").setPackage(app().getPackageName());
        ResolveInfo settingsInfo = app().getPackageManager().resolveActivity(settingsIntent, 0);
        ActivityController<? extends FragmentActivity> settings = Robolectric.buildActivity(
                Class.forName(settingsInfo.activityInfo.name).asSubclass(FragmentActivity.class), settingsIntent).setup();
        ShadowLooper.idleMainLooper();
        // Clicks the clock preference in each preference fragment present. The click starts the
        // rules list, and that intent is then replayed into a controller.
        for (Fragment fragment : settings.get().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PreferenceFragmentCompat) {
                ((PreferenceFragmentCompat) fragment).findPreference("smart_drive_clock").performClick();
            }
        }
        open(shadowOf(settings.get()).getNextStartedActivity(), 3);

        assertEquals("08:00-09:00", ((TextView) row(0).findViewById(R.id.title)).getText().toString());
        assertEquals(activity.getString(R.string.every_day) + " | Work",
                ((TextView) row(0).findViewById(R.id.summary)).getText().toString());
        assertEquals(activity.getString(R.string.ring_once),
                ((TextView) row(1).findViewById(R.id.summary)).getText().toString());
        String[] days = activity.getResources().getStringArray(R.array.days_of_week_short);
        // The six stored days are shown as the first six short names in array order, each followed
        // by a space, including a trailing one.
        assertEquals(days[0] + " " + days[1] + " " + days[2] + " " + days[3] + " " + days[4] + " " + days[5] + " ",
                ((TextView) row(2).findViewById(R.id.summary)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.emptyContainer).getVisibility());

        // The observer's reload, called here on a binder-like thread (Robolectric drops the flag
        // it checks), refills the shared list on the main thread, not the loading one.
        insert("22:00", "23:00", "", "", false);
        // The reload runs on its own thread, which is joined before the checks. After the 500 ms
        // sleep the shared list still has three entries, because the refill waits on the main
        // thread; until then polls for the fourth.
        Thread observer = new Thread(() -> ClockManager.Companion.getInstance().fetchClockDataInBackground());
        observer.start();
        observer.join();
        Thread.sleep(500);
        assertEquals(3, ClockManager.Companion.getInstance().getSafeClocks().size());
        assertTrue(until(() -> ClockManager.Companion.getInstance().getSafeClocks().size() == 4));
        settings.pause().stop().destroy();
    }

    @Test
    public void switchingOnChecksOverlapWithTheRulesThatAreOn() throws Exception {
        insert("08:00", "10:00", EVERY_DAY, "", true);
        insert("09:00", "11:00", EVERY_DAY, "", false);
        insert("12:00", "13:00", EVERY_DAY, "", false);
        open(3);

        // Row 1 (09:00-11:00) overlaps the 08:00-10:00 rule, which is on. Turning it on is refused
        // with the conflict toast, and it stays off.
        row(1).findViewById(R.id.lin_switch).performClick();
        assertEquals(activity.getString(R.string.conflict__timer_on), ShadowToast.getTextOfLatestToast());
        // Row 2 overlaps nothing and turns on. Row 0 was on, so its click turns it off, giving the
        // final flags 0, 0, 1.
        row(2).findViewById(R.id.lin_switch).performClick();
        row(0).findViewById(R.id.lin_switch).performClick();

        assertEquals(Arrays.asList("08:00-10:00|" + EVERY_DAY + "||0", "09:00-11:00|" + EVERY_DAY + "||0",
                "12:00-13:00|" + EVERY_DAY + "||1"), rows());
    }

    @Test
    public void editModeDeletesTheChosenRulesThenAllLeavingTheEmptyState() throws Exception {
        insert("08:00", "09:00", EVERY_DAY, "", true);
        insert("18:00", "19:00", "", "", false);
        open(2);
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        Toolbar editBar = activity.findViewById(R.id.toolbar2);
        BottomNavigationView bottom = activity.findViewById(R.id.zen_navigation_tool);
        Menu bottomMenu = bottom.getMenu();

        // Entering edit mode shows the edit bar, the bottom bar and a selector on each row. Delete
        // stays disabled until a row is selected.
        toolbar.getMenu().performIdentifierAction(R.id.zen_mode_edit, 0);
        assertEquals(View.VISIBLE, editBar.getVisibility());
        assertEquals(View.VISIBLE, bottom.getVisibility());
        assertFalse(bottomMenu.findItem(R.id.zen_navigation_delete).isEnabled());
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.clock_select).getVisibility());
        row(0).findViewById(R.id.clock_select).performClick();
        assertTrue(bottomMenu.findItem(R.id.zen_navigation_delete).isEnabled());
        // The delete completes off the main thread. The test waits for both the provider and the
        // adapter to drop to one row, by which point edit mode has ended.
        bottomMenu.performIdentifierAction(R.id.zen_navigation_delete, 0);
        until(() -> rows().size() == 1 && ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 1);
        assertEquals(Collections.singletonList("18:00-19:00|||0"), rows());
        assertEquals(View.GONE, editBar.getVisibility());

        toolbar.getMenu().performIdentifierAction(R.id.zen_mode_edit, 0);
        // In edit mode the edit bar's save item selects every rule. Its title then changes to the
        // cancel-all string, and delete is enabled without any row picked by hand.
        editBar.getMenu().performIdentifierAction(R.id.save, 0);
        assertEquals(activity.getString(R.string.cancle_choice_all), editBar.getMenu().findItem(R.id.save).getTitle());
        assertTrue(bottomMenu.findItem(R.id.zen_navigation_delete).isEnabled());

        bottomMenu.performIdentifierAction(R.id.zen_navigation_delete, 0);
        // Deleting the last rule shows the empty container, hides the list parent and hides the
        // edit action, while the main toolbar stays visible.
        until(() -> activity.findViewById(R.id.emptyContainer).getVisibility() == View.VISIBLE);
        assertEquals(0, rows().size());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.emptyContainer).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.recycler_parent).getVisibility());
        assertEquals(View.VISIBLE, toolbar.getVisibility());
        assertFalse(toolbar.getMenu().findItem(R.id.zen_mode_edit).isVisible());
        assertNull(ShadowToast.getLatestToast());
    }
}
