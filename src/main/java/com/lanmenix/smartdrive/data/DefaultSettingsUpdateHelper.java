/*
 * Reads an XML text value from an external update-list content provider, picking rows by their
 * filterName column. Both lookups query UPDATE_URI for the xml column only. They keep the value
 * from the last row that has it, log and swallow any exception, and close the cursor in a finally
 * block. Null comes back when no row matches, the column is absent or the query throws. The
 * Context given to the constructor supplies the ContentResolver for both methods.
 */
package com.lanmenix.smartdrive.data;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.lanmenix.smartdrive.utils.LogUtils;

public class DefaultSettingsUpdateHelper {
    private static final String TAG = "DefaultSettingsUpdateHelper";

    public static final Uri UPDATE_URI = Uri.parse("content://com.nearme.romupdate.provider.db/update_list");
    public static final String FILTER_NAME = "comm_smartdrive_settings";

    public static final class Column {
        public static final String COLUMN_XML = "xml";
        public static final String COLUMN_FILTER_NAME = "filterName";
    }

    private Context mContext;

    public DefaultSettingsUpdateHelper(Context context) {
        mContext = context;
    }

    /**
     * 从更新列表 provider 读取 xml 字段，多行时取最后一行
     */
    public String getDataFromProvider() {
        String xmlInfo = null;
        String[] projection = new String[]{
                Column.COLUMN_XML
        };
        Cursor cursor = null;
        try {
            // The filter name is written into the selection text itself, giving
            // filterName="comm_smartdrive_settings", so no selection arguments are passed.
            cursor = mContext.getContentResolver().query(
                    UPDATE_URI,
                    projection,
                    Column.COLUMN_FILTER_NAME + "=\"" + FILTER_NAME + "\"",
                    null,
                    null);
            if (cursor != null && cursor.getCount() > 0) {
                // Each row overwrites xmlInfo, so with three matching rows only the third row's
                // xml is returned; the getCount check only decides whether to log.
                while (cursor.moveToNext()) {
                    int pos = cursor.getColumnIndex(Column.COLUMN_XML);
                    if (pos >= 0) {
                        xmlInfo = cursor.getString(pos);
                    }
                }
            } else {
                LogUtils.d(TAG, "cursor is null");
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "Exception", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return xmlInfo;
    }

    /**
     * Same lookup for any filter name, which is passed as a bound selection argument. A null
     * fileName becomes the text "null" through String.valueOf, so it then matches only rows whose
     * filterName is that literal word.
     */
    public String getDataFromProvider(String fileName) {
        String xmlInfo = null;
        String[] projection = new String[]{
                Column.COLUMN_XML
        };
        Cursor cursor = null;
        try {
            cursor = mContext.getContentResolver().query(
                    UPDATE_URI,
                    projection,
                    Column.COLUMN_FILTER_NAME + "=?",
                    new String[]{String.valueOf(fileName)},
                    null);
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    int pos = cursor.getColumnIndex(Column.COLUMN_XML);
                    if (pos >= 0) {
                        xmlInfo = cursor.getString(pos);
                    }
                }
            } else {
                LogUtils.d(TAG, "cursor is null");
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "Exception", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return xmlInfo;
    }


}
