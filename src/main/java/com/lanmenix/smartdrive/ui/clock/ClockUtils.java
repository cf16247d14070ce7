package com.lanmenix.smartdrive.ui.clock;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;

import com.lanmenix.smartdrive.common.ThreadUtil;
import com.lanmenix.smartdrive.data.ClockConst;
import com.lanmenix.smartdrive.utils.LogUtils;
import com.lanmenix.smartdrive.utils.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CompletableFuture;

/**
 * Alarm tool class
 *
 */
public class ClockUtils {
    private static final String TAG = "ClockUtils";

    // data fetch type
    public static final int NO_FETCH_DATA = 0;
    public static final int FETCH_DATA = 1;

    public static final int NOTIFY_UPDATE = 111;
    /**
     * Used as the notifyChange flags in clockResolverNotifyChange.
     */
    public static final int NOTIFY_NO_DELAY = 1 << 15;

    public static final int SUNDAY_TYPE = 7;

    // sort order
    public static final String DEFAULT_SORT_ORDER = "_id DESC";

    /**
     * Runs the action in the background and delivers its result on the UI thread
     */
    public static <T> void fetchResultAsync(RunAction<T> action) {
        // run executes on the shared pool. If it throws, the future completes exceptionally and
        // getAction is never called.
        CompletableFuture<T> future = CompletableFuture.supplyAsync(
                () -> action.run(), ThreadUtil.getInstance().getThreadPool()
        );

        // Switches back to the UI thread so getAction may touch views.
        future.thenAccept(result -> {
                    ThreadUtil.getInstance().runOnUiThread(() -> {
                        action.getAction(result);
                    });
                }
        );
    }

    /**
     * Execute database operations
     *
     * @param context  application Context
     * @param ops      ArrayList of ContentProviderOperation objects
     * @return True if the operation was performed successfully; false otherwise
     */
    public static boolean applyDbOperations(Context context, ArrayList<ContentProviderOperation> ops) {
        // Null or empty batches count as success without calling the provider.
        if (ops == null || ops.isEmpty()) {
            return true;
        }
        boolean result = true;
        try {
            ContentResolver resolver = context.getContentResolver();
            // Every operation must target this authority. An exception aborts the batch and yields
            // false.
            ContentProviderResult[] results = resolver.applyBatch("com.lanmenix.smartdrive.data.DataProvider", ops);
            for (int i = 0; i < results.length; i++) {
                Uri cPResultUri = results[i].uri;
                int resultCode = results[i].count;
                // A negative count marks failure, but the loop goes on so every result is logged.
                if (resultCode < 0) {
                    LogUtils.w(TAG, "applyDbOperations Warning: Operation " + i + " failed with resultCode " + resultCode);
                    result = false;
                } else {
                    LogUtils.d(TAG, "applyDbOperations Success: uri=" + cPResultUri + " resultCode=" + resultCode);
                }
            }
        } catch (RemoteException | OperationApplicationException e) {
            LogUtils.d(TAG, "applyDbOperations Exception: " + e.getMessage());
            result = false;
        }
        return result;
    }

    /**
     * Delete alarm clock
     *
     * @param context  application Context
     * @param selected alarm clock list
     * @return  whether delete the alarm clock successfully
     */
    public static boolean deleteClocks(Context context, List<ClockInfo> selected) {
        if (selected.size() == 0) {
            return true;
        }

        // One delete per row id. A single notification on the table URI follows, and only if the
        // whole batch succeeded.
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        for (int i = 0; i < selected.size(); i++) {
            ClockInfo clockInfo = selected.get(i);
            operations.add(ContentProviderOperation.newDelete(ContentUris.
                    withAppendedId(ClockConst.URI_RIDE_MODE_CLOCK, clockInfo.getId())).build());
        }
        Uri uri = ClockConst.URI_RIDE_MODE_CLOCK;
        boolean isSuccess = applyDbOperations(context, operations);
        if (isSuccess) {
            clockResolverNotifyChange(context.getContentResolver(), uri);
        }

        return isSuccess;
    }

    /**
     * Add alarm clocks
     *
     * @param context application Context
     * @param clock   alarm instance
     * @return id of the new alarm, or 0 if it was not inserted
     */
    public static long addNewAlarm(Context context, ClockInfo clock) {
        ContentValues values = createContentValues(clock);
        // Stays 0 when the insert returns no URI or throws. In that case the clock's id is left
        // unchanged.
        long id = 0;
        try {
            // Passing true makes the insert notify observers on the new row URI.
            Uri uri = clockSolverInsert(context.getContentResolver(), ClockConst.URI_RIDE_MODE_CLOCK, values, true);
            if (uri != null) {
                id = ContentUris.parseId(uri);
                clock.setId(id);
            }

        } catch (Exception e) {
            LogUtils.d(TAG, "addNewAlarm Exception: " + e.getMessage());
        }

        return id;
    }

    /**
     * Updating Alarms
     *
     * @param context application Context
     * @param clock   alarm instance
     * @param withNotify 0 notifies an update, any other value notifies without delay
     * @return  whether update the alarm clock successfully
     */
    public static boolean updateClockInfo(Context context, ClockInfo clock, int withNotify) {
        boolean isSuccess = false;
        if (context == null || clock == null) {
            LogUtils.e(TAG, "updateClockInfo context is null or clock is null");
            return false;
        }

        // A fired one-shot alarm that is switched off is reset to an empty repeat.
        // repeatTimeIsValid then treats it as valid every day once it is switched back on. The
        // repeat time must be non-null here.
        if (clock.getRepeatTime().equals("-1") && !clock.isChoice()) {
            LogUtils.d(TAG, "reset repeatTime ");
            clock.setRepeatTime("");
        }

        ContentValues values = createContentValues(clock);
        Uri uri = ContentUris.withAppendedId(ClockConst.URI_RIDE_MODE_CLOCK, clock.getId());

        // Success means at least one row changed, and observers are told only then.
        int rows = context.getContentResolver().update(uri, values, null, null);
        if (rows != 0) {
            isSuccess = true;
        }
        if (isSuccess) {
            LogUtils.e(TAG, "updateClockInfo success");
            // 0 sends the platform update flag, and any other value uses NOTIFY_NO_DELAY.
            if (withNotify == 0) {
                clockResolverUpdate(context.getContentResolver(), uri);
            } else {
                clockResolverNotifyChange(context.getContentResolver(), uri);
            }
        }
        return isSuccess;
    }

    /**
     * Retrieves all alarms from the database that meet the query criteria
     *
     * @param context   Application context
     * @param selection to query SQL sentences
     * @param selectionArgs arguments for the selection
     * @return alarm clock instance list
     */
    public static ArrayList<ClockInfo> fetchLatestAlarmData(Context context,
                                                            String selection, String[] selectionArgs) {
        Cursor cursor = null;

        ArrayList<ClockInfo> alarms = new ArrayList<>();
        if (context == null) {
            return alarms;
        }

        try {
            ContentResolver resolver = context.getContentResolver();
            // A null sort order leaves the row order to the provider.
            cursor = resolver.query(ClockConst.URI_RIDE_MODE_CLOCK, ClockConst.PROJECTION_RIDE_CLOCK_NUMBER,
                    selection, selectionArgs, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    ClockInfo clock = createAlarmFromCur(cursor, context);
                    alarms.add(clock);
                }
            }
        } catch (Exception e) {
            // Errors are logged, and the rows read so far are still returned.
            LogUtils.d(TAG, "getAllAlarms error: " + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return alarms;
    }

    /**
     * All started clock info
     *
     * @param context application Context
     * @param isZeroRefresh whether already triggered one-shot alarms are left out
     * @param selection to query SQL sentences
     * @param selectionArgs arguments for the selection
     * @return alarm clock instance list
     */
    public static ArrayList<ClockInfo> getAllActiveAlarms(Context context, Boolean isZeroRefresh,
                                                          String selection, String[] selectionArgs) {
        ArrayList<ClockInfo> alarms = new ArrayList<>();

        if (context == null) {
            return alarms;
        }

        Cursor cursor = null;
        try {
            ContentResolver resolver = context.getContentResolver();
            cursor = resolver.query(ClockConst.URI_RIDE_MODE_CLOCK, ClockConst.PROJECTION_RIDE_CLOCK_NUMBER,
                    selection, selectionArgs, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    ClockInfo alarm = createAlarmFromCur(cursor, context);
                    LogUtils.d(TAG, "alarm item -> " + alarm.toString());
                    // Keeps checked alarms that are due today. With isZeroRefresh true, already
                    // fired one-shot alarms are dropped.
                    if (repeatTimeIsValid(alarm, isZeroRefresh)) {
                        alarms.add(alarm);
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.d(TAG, "getAllAlarms error: " + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return alarms;
    }

    /**
     * Retrieve all selected alarm List
     *
     * @param context application Context
     * @param selection to query SQL sentences
     * @param selectionArgs arguments for the selection
     * @return alarm clock instance list
     */
    public static ArrayList<ClockInfo> getAllRefreshAlarms(Context context, String selection, String[] selectionArgs) {
        ArrayList<ClockInfo> alarms = new ArrayList<>();
        if (context == null) {
            return alarms;
        }

        Cursor cursor = null;
        try {
            ContentResolver resolver = context.getContentResolver();
            cursor = resolver.query(ClockConst.URI_RIDE_MODE_CLOCK, ClockConst.PROJECTION_RIDE_CLOCK_NUMBER,
                    selection, selectionArgs, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    ClockInfo alarm = createAlarmFromCur(cursor, context);
                    LogUtils.d(TAG, "alarm item -> " + alarm.toString());
                    // Keeps every checked alarm, whatever the day.
                    if (alarm.isChoice()) {
                        alarms.add(alarm);
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.d(TAG, "getAllAlarms error: " + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return alarms;
    }

    /**
     * Determine whether the alarm clock meets the refresh conditions
     * @param clock alarm instance
     * @param isZero whether already triggered one-shot alarms are left out
     * @return whether the alarm is valid for today
     */
    public static boolean repeatTimeIsValid(ClockInfo clock, boolean isZero) {
        boolean isValid = false;
        if (clock.isChoice()) {
            Calendar calendar = Calendar.getInstance();
            int weekDay = calendar.get(Calendar.DAY_OF_WEEK);
            // Calendar numbers Sunday as 1, so this maps Monday to Saturday onto 1 to 6 and Sunday
            // onto 7. A Wednesday gives 4 - 1 = 3.
            int repeatTimeValue = (weekDay == Calendar.SUNDAY ? SUNDAY_TYPE : (weekDay - 1));
            // An empty repeat means the alarm is valid on any day.
            if (StringUtils.isNullOrEmpty(clock.getRepeatTime())) {
                return true;
            }
            // "-1" marks a one-shot alarm that has already fired.
            if (clock.getRepeatTime().equals("-1")) {
                LogUtils.d(TAG, "The alarm has already been triggered  alarm= " + clock);
                isValid = !isZero;
                return isValid;
            }

            // Repeat days are comma-separated with no spaces, since matching is exact. "1,3,5" is
            // due on a Wednesday, but in "1, 3" the " 3" never matches 3.
            String[] refresh = clock.getRepeatTime().split(",");
            String repeatDay = Integer.toString(repeatTimeValue);
            LogUtils.d(TAG, "repeatTimeIsValid repeatTimeValue=" + repeatDay + "isZeroRefresh" + isZero);
            isValid = Arrays.asList(refresh).contains(repeatDay);
        }

        return isValid;
    }

    /**
     * Parsing cursor to create alarm clock instance
     */
    private static ClockInfo createAlarmFromCur(Cursor cursor, Context context) {
        // Column 0 is read as the row id, so the projection must list the id first.
        long rowId = cursor.getLong(0);
        final String startHour = cursor.getString(cursor.getColumnIndexOrThrow("ride_start_hour"));
        final String endHour = cursor.getString(cursor.getColumnIndexOrThrow("ride_end_hour"));
        final String repeatTime = cursor.getString(cursor.getColumnIndexOrThrow("ride_clock_repeat"));
        final String clockName = cursor.getString(cursor.getColumnIndexOrThrow("ride_clock_name"));
        // Only a stored 1 counts as checked, matching the 1/0 written by createContentValues.
        final boolean isChoice = cursor.getInt(cursor.getColumnIndexOrThrow("ride_clock_check"))
                == 1;
        return new ClockInfo(rowId, clockName, startHour, endHour, repeatTime, false, isChoice);
    }

    public static Uri clockSolverInsert(ContentResolver resolver, Uri uri, ContentValues values, Boolean notify) {
        LogUtils.d(TAG, " alarmResolverInsert uri :" + uri);
        Uri createUri = resolver.insert(uri, values);
        // Observers are notified on the new row URI only when the insert succeeded and notify is
        // true.
        if (createUri != null && notify) {
            ClockUtils.clockResolverNotifyChange(resolver, createUri);
        }
        return createUri;
    }

    /**
     * Notify observers of a change without delay
     *
     * @param resolver content resolver
     * @param uri changed uri
     */
    public static void clockResolverNotifyChange(ContentResolver resolver, Uri uri) {
        if (resolver != null && uri != null) {
            resolver.notifyChange(uri, null, NOTIFY_NO_DELAY);
        }
    }

    /**
     * Notify observers of an update
     *
     * @param resolver content resolver
     * @param uri updated uri
     */
    public static void clockResolverUpdate(ContentResolver resolver, Uri uri) {
        if (resolver != null && uri != null) {
            resolver.notifyChange(uri, null, ContentResolver.NOTIFY_UPDATE);
        }
    }

    private static ContentValues createContentValues(ClockInfo clock) {
        ContentValues values = new ContentValues();
        // A null clock gives empty values.
        if (clock == null) {
            return values;
        }

        values.put("ride_start_hour", clock.getClockStartTime());
        values.put("ride_end_hour", clock.getClockEndTime());
        values.put("ride_clock_name", clock.getClockName());
        values.put("ride_clock_repeat", clock.getRepeatTime());
        values.put("ride_clock_check", clock.isChoice() ? 1 : 0);

        return values;
    }
}
