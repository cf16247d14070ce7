/*
 * Watches the call log and reports each new missed call once through callback. On every change
 * notification, onChange queries the call log in its default sort order (newest first) and reads
 * only the first row. If that row is a missed call still flagged as new and has a name or a
 * number, the cached name and formatted number go to callback. The DATE of the last reported row
 * is kept in lastTime, so repeated notifications for the same row do not fire again.
 */
package com.lanmenix.smartdrive.ui.contact

import android.content.Context
import android.database.ContentObserver
import android.os.Handler
import android.provider.CallLog
import android.text.TextUtils

import com.lanmenix.smartdrive.utils.LogUtils

class RideMissedCallContentObserver(
    private val mContext: Context,
    handler: Handler?,
    val callback: (String?, String) -> Unit
) : ContentObserver(handler) {
    companion object {
        private const val TAG = "MissedCallContentObserver"
        private val PROJECT = arrayOf(
            CallLog.Calls.TYPE,
            CallLog.Calls.NEW,
            CallLog.Calls.CACHED_NAME,
            CallLog.Calls.CACHED_FORMATTED_NUMBER,
            CallLog.Calls.DATE
        )
    }

    /**
     * DATE of the last row passed to callback, and null until the first report; a change
     * notification whose top row has this same DATE reports nothing.
     */
    private var lastTime: String? = null

    override fun onChange(selfChange: Boolean) {
        LogUtils.d(TAG, "onChange")
        mContext.contentResolver.query(
            CallLog.Calls.CONTENT_URI,
            PROJECT,
            null,
            null,
            CallLog.Calls.DEFAULT_SORT_ORDER
        )?.use { cursor ->
            if (cursor.moveToFirst()) {
                when (cursor.getInt(cursor.getColumnIndex(CallLog.Calls.TYPE))) {
                    CallLog.Calls.INCOMING_TYPE -> LogUtils.d(TAG, "Incoming type")
                    CallLog.Calls.OUTGOING_TYPE -> LogUtils.d(TAG, "Outgoing type")
                    // Only missed calls whose NEW column equals 1 are reported; incoming and
                    // outgoing rows are only logged.
                    CallLog.Calls.MISSED_TYPE -> if (cursor.getInt(
                            cursor.getColumnIndex(
                                CallLog.Calls.NEW
                            )
                        ) == 1
                    ) {
                        LogUtils.d(TAG, "Missed type, lastCallTime = $lastTime")
                        val name = cursor.getString(cursor.getColumnIndex(CallLog.Calls.CACHED_NAME))
                        val number =
                            cursor.getString(cursor.getColumnIndex(CallLog.Calls.CACHED_FORMATTED_NUMBER))
                        val time = cursor.getString(cursor.getColumnIndex(CallLog.Calls.DATE))
                        // A row is skipped only when both name and number are empty, so a call
                        // with just a number still reaches callback, with name possibly null.
                        if (!(TextUtils.isEmpty(name) && TextUtils.isEmpty(number))) {
                            // Example: two notifications arrive for one missed call; both read the
                            // same DATE, so only the first calls callback.
                            if (time != lastTime) {
                                LogUtils.d(TAG, "name = $name, number = $number, time = $time")
                                callback(name, number)
                                lastTime = time
                            }
                        }
                    }
                }
            }
        }
    }

}
