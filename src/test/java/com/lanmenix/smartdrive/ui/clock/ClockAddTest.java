/*
 * Tests of the clock add/edit screen, reached the way a user reaches it. The rules list activity
 * is built first, the floating button or a row tap produces an intent, and that intent builds the
 * add activity. Times are set through the picker dialog, days and label through their views, and
 * save or cancel is fired from the toolbar menu. Because a save completes on the background pool,
 * each one is followed by a drain before the provider rows are read with ClockTestKit.rows. Both
 * activities are torn down after every test.
 */
package com.lanmenix.smartdrive.ui.clock;

import static com.lanmenix.smartdrive.testing.BackgroundWork.drainPool;
import static com.lanmenix.smartdrive.testing.BackgroundWork.until;
import static com.lanmenix.smartdrive.ui.clock.ClockTestKit.app;
import static com.lanmenix.smartdrive.ui.clock.ClockTestKit.insert;
import static com.lanmenix.smartdrive.ui.clock.ClockTestKit.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentUris;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.garberex.appcompat.floatingactionbutton.COUIFloatingButton;
import com.garberex.appcompat.picker.COUITimeLimitPicker;
import com.lanmenix.smartdrive.R;
import com.lanmenix.smartdrive.data.ClockConst;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The add/edit screen as the rules list opens it (floating button or a row tap); save and cancel. */
@RunWith(RobolectricTestRunner.class)
public class ClockAddTest {
    private static final String EVERY_DAY = "1,2,3,4,5,6,7";
    /**
     * Every test assigns this through openAdd, which is why close() does not check it for null.
     */
    private ActivityController<RideModeClockRulesActivity> list;
    private ActivityController<RideModeClockAddActivity> add;

    @Before
    public void freshManager() throws Exception {
        ClockTestKit.freshProcess();
    }

    @After
    public void close() {
        if (add != null) {
            add.pause().stop().destroy();
        }
        list.pause().stop().destroy();
    }

    /** Opens the rules list with its rows, then the add screen from a row (position) or the floating button (-1). */
    private RideModeClockAddActivity openAdd(int rowCount, int position) throws InterruptedException {
        list = Robolectric.buildActivity(RideModeClockRulesActivity.class,
                new Intent(app(), RideModeClockRulesActivity.class)).setup();
        RideModeClockRulesActivity rules = list.get();
        RecyclerView recycler = rules.findViewById(R.id.recyclerView);
        // Waits until the adapter holds the expected row count and the last row has a view holder,
        // so the row tap below finds a bound view. With zero rows, only the count is checked.
        until(() -> recycler.getAdapter() != null && recycler.getAdapter().getItemCount() == rowCount
                && (rowCount == 0 || recycler.findViewHolderForAdapterPosition(rowCount - 1) != null));
        if (position < 0) {
            // The floating button is found among the app bar's siblings, not by id. Every
            // COUIFloatingButton child found there has its main button clicked.
            ViewGroup root = (ViewGroup) rules.findViewById(R.id.appbar_layout).getParent();
            for (int i = 0; i < root.getChildCount(); i++) {
                if (root.getChildAt(i) instanceof COUIFloatingButton) {
                    ((COUIFloatingButton) root.getChildAt(i)).getMainFloatingButton().performClick();
                }
            }
        } else {
            recycler.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.main_layout).performClick();
        }
        // The list starts the add screen itself. Its recorded intent is replayed into a new
        // controller, so the add screen receives exactly the extras the list sent.
        Intent next = shadowOf(rules).getNextStartedActivity();
        add = Robolectric.buildActivity(RideModeClockAddActivity.class, next).setup();
        return add.get();
    }

    private static void pickTime(RideModeClockAddActivity screen, int rowId, int hour, int minute) {
        screen.findViewById(rowId).performClick();
        // Clicking the row shows the time picker as the newest dialog. Setting hour and minute and
        // pressing the positive button commits the time, and idling the looper applies it to the
        // screen.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((COUITimeLimitPicker) dialog.findViewById(R.id.date_picker)).setCurrentData(hour, minute);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Fires the toolbar menu item directly, as a tap on it would.
     */
    private static void menu(RideModeClockAddActivity screen, int id) {
        ((Toolbar) screen.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(id, 0);
    }

    private static String text(RideModeClockAddActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void floatingButtonAddsARule() throws Exception {
        RideModeClockAddActivity screen = openAdd(0, -1);
        pickTime(screen, R.id.ll_clock_star, 7, 30);
        pickTime(screen, R.id.ll_clock_end, 8, 45);
        // Children 1 and 3 of the days container are the toggles clicked here. The expected row
        // below records them as days 1,3, with label Work and the on flag 1.
        ViewGroup days = screen.findViewById(R.id.root_view);
        ((ViewGroup) days.getChildAt(1)).getChildAt(0).performClick();
        ((ViewGroup) days.getChildAt(3)).getChildAt(0).performClick();
        ((EditText) screen.findViewById(R.id.alarm_label)).setText("Work");
        assertEquals("07:30", text(screen, R.id.tv_start));

        menu(screen, R.id.save);
        // The save completes on the background pool. Draining it makes the insert and the finish
        // visible before the asserts.
        drainPool();

        assertTrue(screen.isFinishing());
        assertEquals(Collections.singletonList("07:30-08:45|1,3|Work|1"), rows());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void editedRuleThatOverlapsIsSavedOffWithToast() throws Exception {
        insert("07:00", "09:00", EVERY_DAY, "", true);
        insert("10:00", "11:00", EVERY_DAY, "Gym", true);
        // Opens position 1, so the screen is loaded with the 10:00 rule, its label and its
        // every-day repeat.
        RideModeClockAddActivity screen = openAdd(2, 1);
        assertEquals("10:00", text(screen, R.id.tv_start));
        assertEquals("Gym", text(screen, R.id.alarm_label));
        assertEquals(screen.getString(R.string.every_day), text(screen, R.id.add_clock_repeat_des));

        // Moving the start to 08:00 overlaps the 07:00-09:00 rule, which is on. The edit is still
        // saved and the screen finishes, but the rule's on flag becomes 0 and the conflict toast
        // is shown.
        pickTime(screen, R.id.ll_clock_star, 8, 0);
        menu(screen, R.id.save);
        drainPool();

        assertTrue(screen.isFinishing());
        assertEquals(screen.getString(R.string.conflict__timer_on), ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("07:00-09:00|" + EVERY_DAY + "||1", "08:00-11:00|" + EVERY_DAY + "|Gym|0"), rows());
    }

    @Test
    public void failedUpdateKeepsTheScreenOpen() throws Exception {
        // The row id is kept so the row can be deleted from under the open screen.
        long id = insert("10:00", "11:00", "2,4", "Gym", false);
        RideModeClockAddActivity screen = openAdd(1, 0);
        // Deletes the row through the provider after the screen has loaded it, so the later update
        // matches nothing. The save then leaves the screen open and does not recreate the row.
        app().getContentResolver().delete(ContentUris.withAppendedId(ClockConst.URI_RIDE_MODE_CLOCK, id), null, null);
        pickTime(screen, R.id.ll_clock_end, 12, 0);

        menu(screen, R.id.save);
        drainPool();

        assertFalse(screen.isFinishing());
        assertEquals(0, rows().size());
    }

    @Test
    public void cancelLeavesTheTableAsItWas() throws Exception {
        insert("10:00", "11:00", "2,4", "Gym", false);
        // Snapshot of the table taken before the screen opens.
        List<String> before = rows();
        RideModeClockAddActivity screen = openAdd(1, 0);
        pickTime(screen, R.id.ll_clock_end, 12, 0);
        ((EditText) screen.findViewById(R.id.alarm_label)).setText("Swim");

        // Cancel finishes without writing, so the edited end time and label are dropped and the
        // rows still match the snapshot.
        menu(screen, R.id.cancel);
        ShadowLooper.idleMainLooper();

        assertTrue(screen.isFinishing());
        assertEquals(before, rows());
    }
}
