/*
 * Application class that publishes itself as the process-wide context before onCreate and runs
 * one-time setup only in the main process. attachBaseContext stores the app in appContext and
 * calls init. onCreate finds this process by pid among the running processes and compares its name
 * with the package name. In the main process it initialises several helper singletons, applies the
 * base theme and posts a settings recommendation entry once, guarded by a Settings.System flag.
 */
package com.lanmenix.smartdrive

import android.app.ActivityManager
import android.app.ActivityManager.RunningAppProcessInfo
import android.app.Application
import android.content.Context
import android.os.Process
import android.provider.Settings
import android.util.Log
import com.oplus.settingslib.messageentry.MessageEntry
import com.oplus.settingslib.messageentry.MessageEntryAgent
import com.lanmenix.smartdrive.common.init
import com.lanmenix.smartdrive.media.internal.OCarTracker
import com.lanmenix.smartdrive.utils.CommonUtils
import com.lanmenix.smartdrive.utils.LogUtils
import com.lanmenix.smartdrive.utils.PrivacyUtil
import com.lanmenix.smartdrive.utils.Utils

class SmartDriveFullApp : Application() {

    companion object {
        private const val TAG = "SmartDriveFullApp"
        private var appContext: Context? = null
        /**
         * Throws a NullPointerException if called before attachBaseContext, since appContext is
         * only set there; attachBaseContext runs before onCreate, so calls from onCreate onward
         * succeed.
         */
        fun getContext(): Context {
            return appContext!!
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Processes other than the main one skip all setup below.
        if (isMainProcess()) {
            CommonUtils.init(this)
            PrivacyUtil.get().init(this)
            OCarTracker.init(this, Utils.APP_TRACE_ID.toLong())

            LogUtils.registerLogSwitchObserver(this)
            setTheme(R.style.AppBaseTheme)
            // send message for recommend settings
            this.setRecommendInSettings(this)
        }
    }

    private fun isMainProcess() : Boolean {
        val currentProcessInfo = getCurrentProcess()
        var result = false
        if (currentProcessInfo != null) {
            Log.d(TAG, """ridingMode process: [${currentProcessInfo.processName}], pid: [${Process.myPid()}] uid: [${currentProcessInfo.uid}]""")
            // The main process is named after the package, so a process started under another
            // process name, such as package:sub, gives false.
            result = (currentProcessInfo.processName == this.packageName)
        }
        return result
    }

    override fun attachBaseContext(base: Context) {
        LogUtils.d(TAG, "attachBaseContext")
        super.attachBaseContext(base)
        appContext = this
        init(this)
    }

    private fun getCurrentProcess() : RunningAppProcessInfo? {
        val pid = Process.myPid()
        val mActivityManager = (getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager)
        var curRunningApp: RunningAppProcessInfo? = null

        // Takes the first entry whose pid matches this process; if none matches, null is returned
        // and isMainProcess treats that as not main.
        for (runningAppProcessInfo in mActivityManager.runningAppProcesses) {
            if (pid == runningAppProcessInfo.pid) {
                curRunningApp = runningAppProcessInfo
                break
            }
        }
        return curRunningApp
    }

    fun setRecommendInSettings(context: Context) {
        // Once the flag is 1, later launches return here, so the entry is sent at most once while
        // the flag stays set.
        if (alreadySettingsRecommend(context)) {
            LogUtils.d(TAG, "setRecommendInSettings return")
            return
        }

        try {
            var msg = MessageEntry.Builder("entryId", context.packageName)
                .moduleResName("ai_smart_drive")
                .titleResName("ai_smart_drive_settings_des")
                .displayOrder(1300)
                .entrancePath("ai_out_door_anim")
                .targetAction("realme.intent.action.SMARTDRIVE_SETTINGS")
                .setAndroidVersionLimit(-1, -1)
                .targetPackageName(context.packageName)
                .data("ddsmar")
                .build();
            LogUtils.d(TAG, "sendMessageEntry: success" + MessageEntryAgent.sendMessage(context, msg))

            // The flag is written only after sendMessage returns, so if building or sending
            // throws, it stays unset and the next main-process start tries again.
            Settings.System.putInt(
                context.contentResolver,
                "ride_mode_recommend_settings",
                1
            )
        } catch (e: Exception) {
            LogUtils.e(TAG, "sendMessageEntry: send message failed. $e")
        }
    }

    private fun alreadySettingsRecommend(context: Context?) : Boolean {
        try {
            if (context != null) {
                Settings.System.getInt(
                    context.contentResolver,
                    "ride_mode_recommend_settings",
                    0
                ).let { param ->
                    if (param == 1) {
                        return true
                    }
                }
            }
        } catch (e: Exception ) {
            Log.e(TAG, "alreadyOpenActivity: ", e)
        }
        // A missing key reads as the default 0 and any exception falls through to here, so both
        // count as not yet recommended.
        return false
    }
}
