/*
 * Schedules exact alarms that switch a ride mode on at the start and off at the end of a user
 * clock, and handles the broadcasts those alarms send back to this receiver. refreshAndSetAlarm
 * stores a context, loads clocks asynchronously into the shared companion list, and its callback
 * lets getMinData pick the next relevant clock. initParseTime then copies that clock's times into
 * companion fields, and createAlarm registers a start and an end broadcast. When no clock
 * qualifies, clearAlarm cancels everything and refreshAlarm queues a midnight refresh broadcast.
 * The end, refresh and boot broadcasts call refreshAndSetAlarm again, which keeps the chain going.
 */
package com.lanmenix.smartdrive.ui.clock

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Process
import android.provider.Settings
import android.util.Log
import com.lanmenix.smartdrive.common.context as appContext
import com.lanmenix.smartdrive.ui.activity.EmptyTransparentActivity
import com.lanmenix.smartdrive.utils.LogUtils
import com.lanmenix.smartdrive.utils.RideModeUtils
import com.lanmenix.smartdrive.utils.StringUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class MyAlarmReceiver : BroadcastReceiver() {

    /**
     * Dispatches on the intent action; an action matching none of the five constants does nothing.
     * A start broadcast that arrives while the switch is already nonzero is ignored.
     */
    override fun onReceive(context: Context, intent: Intent) {
        Log.d(TAG, " onReceive action =" + intent.action)
        // Read once before branching, so on the end branch the log shows the value from before it
        // is set to "0".
        val rideModeSwitch = Settings.Global.getInt(
            appContext().contentResolver,
            "ride_mode_switch", 0
        )
        // The start alarm acts only while the smart clock option reads exactly "1" and the ride
        // mode switch reads 0. A missing switch setting defaults to 0 (off), as everywhere else.
        if (intent.action == actionAlarmStart && RideModeUtils.getValueFromRideModeTable(
                context,
                "ride_mode_smart_clock_open"
            ) == "1"
        ) {
            if (rideModeSwitch == 0) {
                Log.d(TAG, "onReceive action = startRideMode")
                // When this option reads "1", the driver mode activity is opened instead of the
                // switch being written here.
                if (RideModeUtils.getValueFromRideModeTable(context,
                        "ride_mode_focus_ride_off") == "1") {
                    RideModeUtils.goToDriverModeActivity(context)
                } else if (!RideModeUtils.isRequiredPermissionsGranted(context)) {
                    // With permissions missing, the ride is not switched on; an activity is
                    // launched instead. Starting an activity from a receiver's context requires
                    // FLAG_ACTIVITY_NEW_TASK.
                    val rideIntent = Intent(context, EmptyTransparentActivity::class.java)
                        .apply {
                            action = "realme.intent.action.START_RIDING_MODE"
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        }
                    context.startActivity(rideIntent)
                } else {
                    // All checks passed, so ride mode is switched on directly.
                    RideModeUtils.setRideModeSwitch(context, "1")
                }
            }
        } else if (intent.action == actionAlarmRefresh) {
            // Only the midnight refresh passes isZeroRefresh as true; the end and boot paths pass
            // false.
            refreshAndSetAlarm(context.applicationContext, true, true)
        } else if (intent.action == actionAlarmEnd) {
            Log.d(TAG, "onReceive action = endRideMode  rideModeSwitch=" + rideModeSwitch + Process.myPid())
            // Ends the ride whatever the switch read, then schedules the next clock.
            RideModeUtils.setRideModeSwitch(context, "0")
            refreshAndSetAlarm(context.applicationContext, true, false)
        } else if (intent.action == actionAlarmClear) {
            // clearAlarm returns at once without a stored context, so this path stores it first.
            mContext = context.applicationContext
            clearAlarm()
        } else if (intent.action == actionBootReceiver) {
            // Alarms registered with AlarmManager do not survive a reboot, so they are rebuilt
            // here.
            refreshAndSetAlarm(context.applicationContext, true, false)
        }
    }

    companion object {
        internal const val TAG = "MyAlarmReceiver"
        /**
         * All state lives in the companion and is shared by every call in the process. clearAlarm,
         * createAlarm and refreshAlarm return silently until refreshAndSetAlarm or the clear
         * broadcast has stored a context.
         */
        private var mContext: Context? = null
        /**
         * Shared clock list, cleared and refilled in place by getCurrentAlarms and read by
         * getMinData.
         */
        internal var clockInfos: MutableList<ClockInfo>? = null
        private const val INVALID_DATE = -1
        /**
         * Hour and minute of a clock's start and end, or -1 when reset or unparsable;
         * initParseTime leaves them holding the chosen clock for createAlarm.
         */
        private var mDriverStartHour = INVALID_DATE
        private var mDriverStartMin = INVALID_DATE
        private var mDriverEndHour = INVALID_DATE
        private var mDriverEndMin = INVALID_DATE
        private var mDriverRepeatTime: String? = null
        /**
         * The time of day captured by getMinData; createAlarm compares against it rather than
         * reading the clock again.
         */
        private var mCurrentHour = 0
        private var mCurrentMin = 0
        /**
         * Fetched lazily by whichever of createAlarm, clearAlarm or refreshAlarm runs first.
         */
        internal var alarmManager: AlarmManager? = null
        /**
         * 24 × 60 × 60 × 1000 = 86,400,000 ms.
         */
        private const val ONE_DAY = (24 * 60 * 60 * 1000).toLong()
        /**
         * The start, end and refresh actions pair with PendingIntent request codes 0, 1 and 2 in
         * every place they are built.
         */
        private const val actionAlarmStart = "com.lanmenix.alarmStart"
        internal const val actionAlarmRefresh = "com.lanmenix.alarmRefresh"
        private const val actionAlarmEnd = "com.lanmenix.alarmEnd"
        private const val actionAlarmClear = "com.lanmenix.alarmClear"
        private const val actionBootReceiver = "android.intent.action.BOOT_COMPLETED"

        /**
         * @param isRefresh true reloads the active alarms through ClockUtils, false filters the clocks held by ClockManager
         * @param isZeroRefresh passed on when deciding which alarms are valid
         * */
        @JvmStatic
        fun refreshAndSetAlarm(
            context: Context,
            isRefresh: Boolean = true,
            isZeroRefresh: Boolean = false
        ) {
            // Only an exact "0" stops here; onReceive later acts on a start broadcast only when
            // the same option reads "1".
            if (RideModeUtils.getValueFromRideModeTable(context,
                    "ride_mode_smart_clock_open") == "0") {
                LogUtils.d(TAG, "refreshAndSetAlarm return")
                return
            }
            // Stored before anything else because every later step reads mContext and returns
            // early without it.
            mContext = context
            // Clears the parsed times from an earlier run so they cannot leak into this one.
            reset()
            // The block runs after the asynchronous load has refilled clockInfos.
            getCurrentAlarms(isRefresh, isZeroRefresh) {
                // Not null here: run in getCurrentAlarms calls getAllAlarms on both branches,
                // which creates the list.
                if (clockInfos!!.size > 0) {
                    val clockInfo = getMinData()
                    // A null here means no clock is still to start or still running today. The
                    // pair is cancelled and a midnight refresh is queued instead.
                    if (clockInfo == null) {
                        clearAlarm()
                        refreshAlarm()
                    } else {
                        // Parses again because getMinData leaves the fields holding the last clock
                        // it scanned, not the one it returned.
                        initParseTime(clockInfo)
                        createAlarm()
                    }
                } else {
                    clearAlarm()
                    refreshAlarm()
                }
            }
        }

        /**
         * Formats epoch milliseconds in the default locale for the log lines below.
         */
        internal fun millisecondsToTime(milliseconds: Long): String {
            val date = Date(milliseconds)
            val format = SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss",
                Locale.getDefault()
            )
            return format.format(date)
        }

        /**
         * This picks the clock with the earliest start that is not yet past, counting the current
         * minute as not past, or whose window is still running. For example, at 08:30 with clocks
         * at 07:00, 08:30 and 09:00, where the 07:00 window has ended, it picks 08:30.
         */
        internal fun getMinData(): ClockInfo? {
            // Captured once, so every clock is compared against the same instant.
            val calendar = Calendar.getInstance()
            var clockInfoRet: ClockInfo? = null
            for (i in 0 until clockInfos!!.size) {
                val clockInfo = clockInfos!![i]
                if (clockInfo == null) {
                    LogUtils.d(TAG, "clockInfo is null!")
                    continue
                }
                // A time must have exactly one colon, so "8:00:00" or "800" is skipped.
                if (clockInfo.clockStartTime
                        .split(":").toTypedArray().size != 2 || clockInfo.clockEndTime
                        .split(":").toTypedArray().size != 2
                ) {
                    LogUtils.d(TAG, "clockInfo is error, i = $i")
                    continue
                }

                // These fields are overwritten for each clock in turn; unparsable parts become -1.
                mDriverStartHour = stringToNumType(
                    clockInfo.clockStartTime.split(":")
                        .toTypedArray()[0]
                )
                mDriverStartMin = stringToNumType(
                    clockInfo.clockStartTime.split(":")
                        .toTypedArray()[1]
                )
                mDriverEndHour = stringToNumType(
                    clockInfo.clockEndTime.split(
                        ":"
                    ).toTypedArray()[0]
                )
                mDriverEndMin = stringToNumType(
                    clockInfo.clockEndTime.split(
                        ":"
                    ).toTypedArray()[1]
                )
                mCurrentHour = calendar[Calendar.HOUR_OF_DAY]
                mCurrentMin = calendar[Calendar.MINUTE]
                // The four clauses accept a clock whose start is later, whose start is this
                // minute, whose same-day window is still open, or whose window crosses midnight.
                // For example, a 22:00–06:00 clock at 23:00 fails the first three, but 1320 > 360
                // passes the last. The >= 0 guards reject -1 values from unparsable parts.
                if (mCurrentHour < mDriverStartHour
                    ||
                    mCurrentHour == mDriverStartHour
                    && mCurrentMin <= mDriverStartMin
                    ||
                    mDriverStartHour >= 0
                    && mDriverStartHour * 60 + mDriverStartMin < mDriverEndHour * 60 + mDriverEndMin
                    && mCurrentHour * 60 + mCurrentMin < mDriverEndHour * 60 + mDriverEndMin
                    ||
                    mDriverEndHour >= 0
                    && mDriverStartHour * 60 + mDriverStartMin > mDriverEndHour * 60 + mDriverEndMin
                ) {
                    // Keeps the earliest start among the accepted clocks; on a tie the one earlier
                    // in the list stays, since only a strictly later minHour or minMin replaces
                    // it.
                    if (clockInfoRet != null) {
                        val minHour =
                            stringToNumType(
                                clockInfoRet.clockStartTime.split(":")
                                    .toTypedArray()[0]
                            )
                        val minMin = stringToNumType(
                            clockInfoRet.clockStartTime.split(":")
                                .toTypedArray()[1]
                        )
                        if (minHour > mDriverStartHour
                            || minHour == mDriverStartHour
                            && minMin > mDriverStartMin
                        ) {
                            clockInfoRet = clockInfo
                        }
                    } else {
                        clockInfoRet = clockInfo
                    }
                }
            }
            // A chosen clock without a repeat time gets "-1", written to the shared object and
            // saved through ClockUtils.
            if (clockInfoRet != null && StringUtils.isNullOrEmpty(clockInfoRet.repeatTime)) {
                clockInfoRet.repeatTime = "-1"
                ClockUtils.updateClockInfo(mContext, clockInfoRet, 0)
            }
            return clockInfoRet
        }

        /**
         * Callers pass a clock getMinData accepted, which already has exactly one colon in each
         * time.
         */
        internal fun initParseTime(clockInfo: ClockInfo) {
            mDriverStartHour =
                stringToNumType(clockInfo.clockStartTime.split(":").toTypedArray()[0])
            mDriverStartMin =
                stringToNumType(clockInfo.clockStartTime.split(":").toTypedArray()[1])
            mDriverEndHour =
                stringToNumType(clockInfo.clockEndTime.split(":").toTypedArray()[0])
            mDriverEndMin =
                stringToNumType(clockInfo.clockEndTime.split(":").toTypedArray()[1])
            mDriverRepeatTime = clockInfo.repeatTime

            LogUtils.d(TAG, "initParseTime :" + "mDriverStartHour = " + mDriverStartHour
                + ", mDriverStartMin = " + mDriverStartMin
                + ", mDriverEndHour = " + mDriverEndHour
                + ", mDriverEndMin = " + mDriverEndMin
                + ", mDriverRepeatTime = " + mDriverRepeatTime)
        }

        internal fun createAlarm() {
            // Cancels any earlier start, end and refresh alarms first, so only the new pair is
            // pending.
            clearAlarm()
            val context = mContext ?: return
            val calendarStart = Calendar.getInstance()
            LogUtils.d(TAG,
                "mDriverStartHour=$mDriverStartHour mDriverStartMin=$mDriverStartMin")
            // Both calendars keep today's date and set only the hour, minute and second.
            calendarStart[Calendar.HOUR_OF_DAY] = mDriverStartHour
            calendarStart[Calendar.MINUTE] = mDriverStartMin
            calendarStart[Calendar.SECOND] = 0
            val calendarEnd = Calendar.getInstance()
            LogUtils.d(TAG,"mDriverEndHour=$mDriverEndHour mDriverEndMin=$mDriverEndMin")
            calendarEnd[Calendar.HOUR_OF_DAY] = mDriverEndHour
            calendarEnd[Calendar.MINUTE] = mDriverEndMin
            calendarEnd[Calendar.SECOND] = 0
            LogUtils.d(TAG, "calendarStart=" + calendarStart.time)
            LogUtils.d(TAG, "calendarEnd=" + calendarEnd.time)

            if (alarmManager == null) {
                alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            }
            // Built the same way as in clearAlarm, with the same component, package and action.
            // This lets clearAlarm's PendingIntents match these and cancel them.
            val intentStart = Intent(context, MyAlarmReceiver::class.java)
            intentStart.setPackage("com.lanmenix.smartdrive")
            intentStart.action = actionAlarmStart
            val intentEnd = Intent(context, MyAlarmReceiver::class.java)
            intentEnd.setPackage("com.lanmenix.smartdrive")
            intentEnd.action = actionAlarmEnd

            val startTime = calendarStart.timeInMillis
            var endTime = calendarEnd.timeInMillis
            // Request codes 0 and 1 keep the start and end PendingIntents distinct from each other
            // and from refresh's 2.
            val pendingIntentStart = PendingIntent.getBroadcast(
                context,
                0,
                intentStart,
                PendingIntent.FLAG_MUTABLE
            )
            val pendingIntentEnd = PendingIntent.getBroadcast(
                context,
                1,
                intentEnd,
                PendingIntent.FLAG_MUTABLE
            )
            // An end time before the start time belongs to the next day
            if (startTime > endTime) {
                // For example, a 22:00–06:00 clock gets its end at 06:00 the following day.
                endTime += ONE_DAY
            }
            // A window that is already running gets only its end alarm, so a ride the user ended
            // early is not switched on again. The time is the one getMinData chose the clock by.
            if (mCurrentHour * 60 + mCurrentMin <= mDriverStartHour * 60 + mDriverStartMin) {
                // At 08:30 for an 08:30 start, 510 <= 510 sets a start time a few seconds past;
                // AlarmManager delivers a past exact alarm right away. At 02:00 for a 22:00–06:00
                // clock, the start goes to 22:00 today and the end to 06:00 tomorrow.
                alarmManager?.setExact(AlarmManager.RTC_WAKEUP, startTime, pendingIntentStart)
            }
            // RTC_WAKEUP fires at wall-clock time and wakes the device if it is asleep.
            alarmManager?.setExact(AlarmManager.RTC_WAKEUP, endTime, pendingIntentEnd)
            Log.d(TAG, "createAlarm thread->" + Thread.currentThread() + "   startTime = "
            + millisecondsToTime(startTime) + "  endTime = "
            + millisecondsToTime(endTime) + " pid = " + Process.myPid())
        }

        /**
         * Sets the parsed clock times back to -1; the current hour and minute are left as they
         * are.
         */
        private fun reset() {
            LogUtils.d(TAG, "reset")
            mDriverStartHour = INVALID_DATE
            mDriverStartMin = INVALID_DATE
            mDriverEndHour = INVALID_DATE
            mDriverEndMin = INVALID_DATE
            mDriverRepeatTime = null
        }

        @JvmStatic
        fun clearAlarm() {
            LogUtils.d(TAG, "clearAlarm")
            val context = mContext ?: return
            if (alarmManager == null) {
                alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            }
            val intentStart =
                Intent(context, MyAlarmReceiver::class.java)
            intentStart.setPackage("com.lanmenix.smartdrive")
            intentStart.action = actionAlarmStart
            val intentEnd =
                Intent(context, MyAlarmReceiver::class.java)
            intentEnd.setPackage("com.lanmenix.smartdrive")
            intentEnd.action = actionAlarmEnd
            val intentRefresh = Intent(context, MyAlarmReceiver::class.java)
            intentRefresh.setPackage("com.lanmenix.smartdrive")
            intentRefresh.action = actionAlarmRefresh

            // getBroadcast returns a PendingIntent that matches the one created in createAlarm or
            // refreshAlarm when the request code and intent match. Cancelling it removes that
            // alarm.
            val pendingIntentStart = PendingIntent.getBroadcast(
                context,
                0,
                intentStart,
                PendingIntent.FLAG_MUTABLE
            )
            val pendingIntentEnd = PendingIntent.getBroadcast(
                context,
                1,
                intentEnd,
                PendingIntent.FLAG_MUTABLE
            )

            val pendingIntentRefresh = PendingIntent.getBroadcast(
                context,
                2,
                intentRefresh,
                PendingIntent.FLAG_MUTABLE
            )
            alarmManager?.cancel(pendingIntentStart)
            alarmManager?.cancel(pendingIntentEnd)
            alarmManager?.cancel(pendingIntentRefresh)
        }

        /**
         * Queues the refresh broadcast for the next midnight, but only when isEnableZeroRefresh
         * finds at least one refresh alarm.
         */
        internal fun refreshAlarm() {
            val context = mContext ?: return
            if (alarmManager == null) {
                alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            }
            isEnableZeroRefresh {
                val intentRefresh = Intent(context, MyAlarmReceiver::class.java)
                intentRefresh.setPackage("com.lanmenix.smartdrive")
                intentRefresh.action = actionAlarmRefresh

                val pendingIntentRefresh = PendingIntent.getBroadcast(
                    context,
                    2,
                    intentRefresh,
                    PendingIntent.FLAG_MUTABLE
                )
                // Next midnight
                val calendar: Calendar = Calendar.getInstance()
                // At 15:20 on some day, zeroing the time and adding one day gives 00:00:00.000 of
                // the next day; at exactly midnight it also gives the next day.
                calendar.timeInMillis = System.currentTimeMillis()
                calendar[Calendar.HOUR_OF_DAY] = 0
                calendar[Calendar.MINUTE] = 0
                calendar[Calendar.SECOND] = 0
                calendar[Calendar.MILLISECOND] = 0
                // Calendar.add rolls over month and year ends.
                calendar.add(Calendar.DATE, 1)
                alarmManager?.setExact(
                    AlarmManager.RTC_WAKEUP,
                    calendar.timeInMillis,
                    pendingIntentRefresh
                )
                LogUtils.d(TAG,
                    "refreshAlarmTime = " + millisecondsToTime(calendar.timeInMillis))
            }
        }

        /**
         * Parses a time part as an Int: "08" gives 8, while null or "8a" gives INVALID_DATE.
         */
        private fun stringToNumType(value: String?): Int {
            if (value == null) {
                LogUtils.d(TAG, "stringToNumType value is null!")
                return INVALID_DATE
            }
            try {
                return value.toInt()
            } catch (e: NumberFormatException) {
                LogUtils.e(TAG, "NumberFormatException-->" + e.message)
            }
            return INVALID_DATE
        }

        /**
         * Refills clockInfos inside ClockUtils.fetchResultAsync, then runs func from getAction.
         * Nothing happens without a stored context.
         */
        private fun getCurrentAlarms(isRefresh: Boolean = true, isZeroRefresh: Boolean = false, func: () -> Unit) {
            LogUtils.e(TAG, "isRefresh-->$isRefresh isZeroRefresh-->$isZeroRefresh")
            val context = mContext?: return
            ClockUtils.fetchResultAsync(object : RunAction<Int> {
                override fun run(): Int {
                    LogUtils.d(TAG, Thread.currentThread().toString())
                    // The true branch asks ClockUtils for the active alarms; the false branch
                    // filters ClockManager's clocks by repeatTimeIsValid, each using
                    // isZeroRefresh.
                    if (isRefresh) {
                        val list = ClockUtils.getAllActiveAlarms(context, isZeroRefresh, null, null)
                        this@Companion.getAllAlarms().apply {
                            if (isNotEmpty()) clear()
                            addAll(list)
                        }
                    } else {
                        val clocks = ClockManager.instance.safeClocks
                        // Holds the list's monitor while copying, so code that locks the same list
                        // cannot change it mid-copy.
                        val list = synchronized(clocks) {
                            clocks.filterTo(arrayListOf()) {
                                ClockUtils.repeatTimeIsValid(it, isZeroRefresh)
                            }
                        }

                        getAllAlarms().apply {
                            if (this.isNotEmpty()) this.clear()
                            addAll(list)
                        }
                    }
                    LogUtils.d(TAG, "getOpenIsValidAlarms =  " + getAllAlarms() + " isRefresh = " + isRefresh)
                    // The returned value is ignored; getAction uses the call only as a signal.
                    return 1
                }

                override fun getAction(t: Int) {
                    func()
                }
            })
        }

        /**
         * Counts the refresh alarms through ClockUtils asynchronously and runs func only when the
         * count t is above zero.
         */
        private fun isEnableZeroRefresh(func: () -> Unit) {
            val context = mContext ?: return
            ClockUtils.fetchResultAsync(object : RunAction<Int> {
                override fun run(): Int {
                    LogUtils.d(TAG, Thread.currentThread().toString())
                    return ClockUtils.getAllRefreshAlarms(context, null, null).size
                }

                override fun getAction(t: Int) {
                    LogUtils.e(TAG, "isEnableZeroRefresh $t")
                    if (t > 0 ) {
                        func()
                    }
                }

            })
        }

        /**
         * Creates the shared list on first use and returns the same instance afterwards, so
         * callers that clear and refill it change clockInfos itself.
         */
        fun getAllAlarms(): MutableList<ClockInfo> {
            if (clockInfos == null) {
                LogUtils.e(TAG, "clockInfos init")
                clockInfos = mutableListOf()
            }
            return clockInfos!!
        }
    }
}
