/*
 * Wraps vendor system services that control how apps run: unfreezing a frozen package, checking
 * the recent-tasks lock list, asking for or dropping keep-alive, and force-stopping a package.
 * Each operation first resolves an id. That is either a user id taken from this process's uid or a
 * uid looked up through the package manager. When getUid returns -1, the uid-based calls skip
 * their broadcast or service start. Remote and lookup failures are logged rather than thrown.
 */
package com.lanmenix.smartdrive.utils

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Process
import android.os.RemoteException
import android.util.Log
import com.heytap.addon.content.pm.OplusPackageManager
import com.oplus.util.OplusCommonConfig

object AppstatusUtils {
    private const val CONFIG_NAME_OCAR: String = "com.lanmenix.smartdrive"
    /**
     * Used both as the name of the config to query and as the key of the string list read from the
     * returned bundle.
     */
    private const val RECENT_LOCK_CONFIG_NAME: String = "recent_lock_list"

    private const val KEY_CONFIG_NAME = "configName"
    private const val KEY_KEEP_ALIVE = "keepAlive"

    // OplusSystemUtils tag
    private const val TAG = "OplusSystemUtils"

    /**
     * Returned by getUid when the package can't be found, and checked before any intent is sent.
     */
    private const val INVALID_UID = -1

    private const val CLEAR_APP_EXECUTOR = "com.oplus.athena"

    // service action to request clear a specific app
    private const val ACTION_TO_CLEAR_APP = "oplus.intent.action.REQUEST_CLEAR_SPEC_APP"

    // caller's package name of the app requesting to clear app
    private const val CALLER_PACKAGE = "caller_package"

    // the uid of the killed app
    private const val THE_KILLED_UID = "uid"

    // the user id of the killed app
    private const val THE_KILLED_USER_ID = "user_id"

    // the package name of the killed app
    private const val THE_KILLED_PACKAGE_NAME = "p_name"

    // the type of the killed app
    private const val KILL_TYPE = "type"

    // the kill reason
    private const val KILL_REASON = "reason"

    // the kill reason: carlife
    private const val CALLER_OR_REASON_TO_CLEAR_APP = "ocar.carlife_kill"

    // the type of the kill request
    private const val REQUEST_TYPE_STOP = 13

    // the action to keep a specific process alived
    private const val ACTION_KEEP_PACKAGE_ALIVE = "oplus.intent.action.KEEP_PACKAGE_ALIVE"

    /**
     * Reads the package's freeze state for the current user. It unfreezes the package only when
     * that state equals the frozen state, and otherwise leaves it as it is.
     */
    fun unfreezeAppIfNeeded(context: Context, packageName: String) {
        val user = getUserId()

        val oPm = OplusPackageManager(context.applicationContext)
        val currentState = getPackageFreezeState(oPm, packageName, user)
        Log.d(TAG, "unfreezeAppIfNeeded: userID=$user packageName=$packageName currentState=$currentState")
        if (currentState == OplusPackageManager.STATE_OPLUS_FREEZE_FREEZED) {
            Log.d(TAG, "do unfreeze.")
            unfreezeApp(context, oPm, packageName, user)
        }
    }

    /**
     * Matches by substring: an entry counts when it contains packageName anywhere, and the first
     * such entry returns true. An unreadable list gives false.
     */
    fun isRecentLocked(packageName: String): Boolean {
        val list = getRecentLockListAsUser(getUserId())
        for (packageNameInLockList in list) {
            if (packageNameInLockList.contains(packageName)) {
                return true
            }
        }
        return false
    }

    /**
     * Ask the system to keep [packageName] alive.
     */
    fun acquireKeepAlive(context: Context, packageName: String) {
        keepAlive(context, packageName, true)
    }

    /**
     * Release [packageName] alive.
     */
    fun releaseKeepAlive(context: Context, packageName: String) {
        keepAlive(context, packageName, false)
    }

    /**
     * With no packageName this returns this app's own uid. A package the manager doesn't know
     * yields INVALID_UID.
     */
    @JvmStatic
    fun getUid(context: Context, packageName: String? = null): Int {
        try {
            val pkg = packageName ?: context.packageName
            val info = context.packageManager.getApplicationInfo(
                pkg,
                PackageManager.GET_META_DATA
            )
            if (null != info) {
                return info.uid
            }
        } catch (e: PackageManager.NameNotFoundException) {
            Log.d(TAG, "getUid error: ${e.message}")
        }
        return INVALID_UID
    }

    /**
     * The callingUid extra is this app's own uid, not the target's, so the broadcast is dropped
     * only if this app's own lookup fails. The target goes in the packageName extra, and the
     * keepAlive flag separates acquire from release.
     */
    private fun keepAlive(context: Context, packageName: String, keepAlive: Boolean) {
        val uid = getUid(context)
        if (INVALID_UID == uid) {
            return
        }

        Log.d(TAG, "keepAlive($keepAlive): uid=$uid packageName=$packageName")
        val intentKeepAlive = Intent(ACTION_KEEP_PACKAGE_ALIVE)
        intentKeepAlive.putExtra("callingUid", uid)
        intentKeepAlive.putExtra("packageName", packageName)
        intentKeepAlive.putExtra(KEY_CONFIG_NAME, CONFIG_NAME_OCAR)
        intentKeepAlive.putExtra(KEY_KEEP_ALIVE, keepAlive)
        context.sendBroadcast(intentKeepAlive)
    }

    /**
     * On a remote failure the error is logged and 0 is returned in place of a real state.
     */
    private fun getPackageFreezeState(oPm: OplusPackageManager, packageName: String, userID: Int): Int {
        return try {
            oPm.getOplusFreezePackageState(packageName, userID)
        } catch (e: RemoteException) {
            Log.e(TAG, "getOplusFreezePackageState abnormal: ${e.message}", e)
            0 // That's ok, do nothing.
        }
    }

    private fun unfreezeApp(context: Context, oPm: OplusPackageManager, packageName: String, userID: Int) {
        try {
            oPm.unFreezePackage(packageName, userID, 0, 0, context.packageName)
        } catch (e: RemoteException) {
            Log.e(TAG, "oplusUnFreezePackage abnormal: ${e.message}", e)
            // That's ok, do nothing.
        }
    }

    /**
     * Falls back to an empty list in three cases: the config call throws, it returns no bundle, or
     * the bundle has no list under that key. Callers can therefore iterate without null checks.
     */
    private fun getRecentLockListAsUser(userId: Int): List<String> {
        var list: MutableList<String>? = null

        try {
            val bundle = OplusCommonConfig.getInstance().getConfigInfoAsUser(
                RECENT_LOCK_CONFIG_NAME,
                1,
                userId
            )
            if (bundle != null) {
                list = bundle.getStringArrayList(RECENT_LOCK_CONFIG_NAME)
            }
        } catch (e: Exception) {
            Log.e(TAG, "get recent lock error", e)
        }
        if (list == null) {
            list = ArrayList()
        }

        return list
    }

    /**
     * Integer division, so uid 1010123 gives user 10 and any uid under 100000 gives user 0.
     */
    private fun getUserId(): Int {
        // uids are split into ranges of 100000 per user
        return Process.myUid() / 100000
    }

    /**
     * Uses the target package's own uid and starts the clear-app service in the executor package.
     * The request asks it to stop that package for every user, with the stop request type. An
     * unknown package only logs an error.
     */
    @JvmStatic
    fun forceStop(context: Context, packageName: String) {
        val uid = getUid(context, packageName)
        if (INVALID_UID != uid) {
            val intentClearApp = Intent(ACTION_TO_CLEAR_APP)
            intentClearApp.setPackage(CLEAR_APP_EXECUTOR)
            intentClearApp.putExtra(CALLER_PACKAGE, CALLER_OR_REASON_TO_CLEAR_APP)
            intentClearApp.putExtra(THE_KILLED_UID, uid)
            // -1: all users
            intentClearApp.putExtra(THE_KILLED_USER_ID, -1)
            intentClearApp.putExtra(THE_KILLED_PACKAGE_NAME, packageName)
            intentClearApp.putExtra(KILL_TYPE, REQUEST_TYPE_STOP)
            intentClearApp.putExtra(KILL_REASON, CALLER_OR_REASON_TO_CLEAR_APP)
            context.startService(intentClearApp)
            Log.d(TAG, "Start service to force stop package: $packageName")
        } else {
            Log.e(TAG, "can't found this package info: $packageName")
        }
    }
}
