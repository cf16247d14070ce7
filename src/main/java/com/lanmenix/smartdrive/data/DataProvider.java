package com.lanmenix.smartdrive.data;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;

import com.lanmenix.smartdrive.utils.LogUtils;

import java.util.ArrayList;

/**
 * Serves the ride mode settings row and the ride mode clocks from DatabaseHelper.
 * content://com.lanmenix.smartdrive.data.DataProvider/ride_mode_settings and
 * .../ride_mode_clock (a single clock as .../ride_mode_clock/&lt;id&gt;).
 */
public class DataProvider extends ContentProvider {
    private static final String TAG = "DataProvider";

    private static final int CODE_RIDE_MODE_CLOCK = 300;
    private static final int CODE_RIDE_MODE_CLOCK_ID = 301;

    private static final UriMatcher sUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        sUriMatcher.addURI(RideConst.AUTHORITY, RideConst.RideModeSettings.TABLE_TM_RIDE_MODE_SETTINGS,
                RideConst.CODE_TM_RIDE_MODE_SETTING);
        sUriMatcher.addURI(RideConst.AUTHORITY, ClockConst.TABLE_RIDE_MODE_CLOCK, CODE_RIDE_MODE_CLOCK);
        sUriMatcher.addURI(RideConst.AUTHORITY, ClockConst.TABLE_RIDE_MODE_CLOCK + "/#",
                CODE_RIDE_MODE_CLOCK_ID);
    }

    private DatabaseHelper mDatabaseHelper;

    @Override
    public boolean onCreate() {
        LogUtils.d(TAG, "onCreate");
        mDatabaseHelper = DatabaseHelper.getInstance(getContext());
        return true;
    }

    /**
     * Table name for the uri, or null when the uri is not served here.
     */
    private static String getTable(Uri uri) {
        switch (sUriMatcher.match(uri)) {
            case RideConst.CODE_TM_RIDE_MODE_SETTING:
                return RideConst.RideModeSettings.TABLE_TM_RIDE_MODE_SETTINGS;
            case CODE_RIDE_MODE_CLOCK:
            case CODE_RIDE_MODE_CLOCK_ID:
                return ClockConst.TABLE_RIDE_MODE_CLOCK;
            default:
                return null;
        }
    }

    /**
     * A single-clock uri narrows the selection to its id, which goes in as an argument.
     */
    private static String buildSelection(Uri uri, String selection) {
        if (sUriMatcher.match(uri) != CODE_RIDE_MODE_CLOCK_ID) {
            return selection;
        }
        String idSelection = RideConst.RideModeSettings._ID + "=?";
        return TextUtils.isEmpty(selection) ? idSelection : "(" + selection + ") AND " + idSelection;
    }

    private static String[] buildSelectionArgs(Uri uri, String[] selectionArgs) {
        if (sUriMatcher.match(uri) != CODE_RIDE_MODE_CLOCK_ID) {
            return selectionArgs;
        }
        String id = String.valueOf(ContentUris.parseId(uri));
        if (selectionArgs == null || selectionArgs.length == 0) {
            return new String[]{id};
        }
        String[] args = new String[selectionArgs.length + 1];
        System.arraycopy(selectionArgs, 0, args, 0, selectionArgs.length);
        args[selectionArgs.length] = id;
        return args;
    }

    private void notifyChange(Uri uri) {
        if (getContext() != null) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        String table = getTable(uri);
        if (table == null) {
            LogUtils.w(TAG, "query unknown uri " + uri);
            return null;
        }
        SQLiteDatabase db = mDatabaseHelper.getReadableDatabase();
        Cursor cursor = db.query(table, projection, buildSelection(uri, selection),
                buildSelectionArgs(uri, selectionArgs), null, null, sortOrder);
        if (cursor != null && getContext() != null) {
            cursor.setNotificationUri(getContext().getContentResolver(), uri);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        switch (sUriMatcher.match(uri)) {
            case RideConst.CODE_TM_RIDE_MODE_SETTING:
                return "vnd.android.cursor.dir/" + RideConst.AUTHORITY + "."
                        + RideConst.RideModeSettings.TABLE_TM_RIDE_MODE_SETTINGS;
            case CODE_RIDE_MODE_CLOCK:
                return "vnd.android.cursor.dir/" + RideConst.AUTHORITY + "." + ClockConst.TABLE_RIDE_MODE_CLOCK;
            case CODE_RIDE_MODE_CLOCK_ID:
                return "vnd.android.cursor.item/" + RideConst.AUTHORITY + "." + ClockConst.TABLE_RIDE_MODE_CLOCK;
            default:
                return null;
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        String table = getTable(uri);
        if (table == null || sUriMatcher.match(uri) == CODE_RIDE_MODE_CLOCK_ID) {
            LogUtils.w(TAG, "insert unsupported uri " + uri);
            return null;
        }
        SQLiteDatabase db = mDatabaseHelper.getWritableDatabase();
        long rowId = db.insert(table, null, values);
        if (rowId < 0) {
            LogUtils.w(TAG, "insert failed " + uri);
            return null;
        }
        Uri newUri = ContentUris.withAppendedId(uri, rowId);
        notifyChange(newUri);
        return newUri;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        String table = getTable(uri);
        if (table == null) {
            LogUtils.w(TAG, "delete unknown uri " + uri);
            return 0;
        }
        SQLiteDatabase db = mDatabaseHelper.getWritableDatabase();
        int count = db.delete(table, buildSelection(uri, selection), buildSelectionArgs(uri, selectionArgs));
        if (count > 0) {
            notifyChange(uri);
        }
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        String table = getTable(uri);
        if (table == null) {
            LogUtils.w(TAG, "update unknown uri " + uri);
            return 0;
        }
        SQLiteDatabase db = mDatabaseHelper.getWritableDatabase();
        int count = db.update(table, values, buildSelection(uri, selection), buildSelectionArgs(uri, selectionArgs));
        if (count > 0) {
            notifyChange(uri);
        }
        return count;
    }

    /**
     * The whole batch runs in one transaction: it is applied completely or not at all.
     */
    @Override
    public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations)
            throws OperationApplicationException {
        SQLiteDatabase db = mDatabaseHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            ContentProviderResult[] results = super.applyBatch(operations);
            db.setTransactionSuccessful();
            return results;
        } finally {
            db.endTransaction();
        }
    }
}
