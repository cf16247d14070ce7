/*
 * Wraps vendor system services for this app: it checks and clears a package's freeze state, reads
 * a recent-lock list from OplusCommonConfig, and asks the system to keep a package alive or
 * force-stop it through broadcast and service intents. Most public entry points first derive a
 * user id or uid, with getUserId working from the process uid and getUid from PackageManager. They
 * then pass that id to a private helper that makes the vendor call. Failures of the freeze,
 * unfreeze and config calls are caught and logged, so callers get a neutral default (state 0, an
 * empty list) instead of an exception.
 */
package com.lanmenix.smartdrive.utils

import android.content.Context
import android.content.Intent
import android.content.pm.OplusPackageManager
import android.content.pm.PackageManager
import android.os.Process
import android.os.RemoteException
import android.util.Log
import com.oplus.util.OplusCommonConfig

internal object OplusSystemUtils {

    private const val TAG = "OplusSystemUtils"

    private const val ACTION_KEEP_PACKAGE_ALIVE = "oplus.intent.action.KEEP_PACKAGE_ALIVE"

    private const val KEY_KEEP_ALIVE = "keepAlive"

    private const val CONFIG_NAME_OCAR = "com.lanmenix.smartdrive"

    private const val KEY_CONFIG_NAME = "configName"

    private const val KEY_PACKAGE_NAME = "packageName"

    private const val KEY_CALLING_UID = "callingUid"

    private const val RECENT_LOCK_CONFIG_NAME = "recent_lock_list"


    /**
     * Unfreezes only when the reported state is frozen; a failed state query yields 0, so the
     * unfreeze call is skipped.
     */
    fun unfreezeAppIfNeeded(context: Context, packageName: String) {
        val userId = this.getUserId()
        val oplusPackageManager = OplusPackageManager(context.applicationContext)
        val currentState =
            this.getPackageFreezeState(oplusPackageManager, packageName, userId)
        Log.d(
            TAG,
            "unfreezeAppIfNeeded: userID=$userId packageName=$packageName currentState=$currentState"
        )
        // 2: package is frozen
        if (currentState == 2) {
            Log.d(TAG, "do unfreeze.")

            this.unfreezeApp(context, oplusPackageManager, packageName, userId)
        }
    }

    /**
     * An entry counts as locked when it contains packageName as a substring, so an entry
     * com.example.appx also matches com.example.app; a failed config read gives an empty list and
     * therefore false.
     */
    fun isRecentLocked(packageName: String): Boolean {
        val userId = this.getUserId()
        return this.getRecentLockListAsUser(userId)
            .any { it.contains(packageName) }
    }

    /**
     * Acquire and release send the same broadcast, differing only in the keepAlive extra (true or
     * false).
     */
    fun acquireKeepAlive(context: Context, packageName: String) {
        this.keepAlive(context, packageName, true)
    }

    fun releaseKeepAlive(context: Context, packageName: String) {
        this.keepAlive(context, packageName, false)
    }

    /**
     * A null packageName looks up this app's own uid; an unknown package yields INVALID_UID (-1)
     * instead of throwing.
     */
    @JvmStatic
    fun getUid(
        context: Context,
        packageName: String? = null
    ): Int {
        val pm = context.packageManager
        val name = packageName ?: context.packageName
        try {
            val info = pm.getApplicationInfo(
                name,
                PackageManager.GET_META_DATA
            )
            if (info != null) {
                return info.uid
            }
        } catch (e: PackageManager.NameNotFoundException) {
            Log.d(
                TAG, "getUid error: ${e.message}"
            )
        }

        return INVALID_UID
    }

    /**
     * Broadcasts a keep-alive request carrying this app's own uid as the caller and packageName as
     * the target; if the own uid can't be resolved, the early return drops the request silently.
     */
    private fun keepAlive(
        context: Context, packageName: String, keepAlive: Boolean
    ) {
        val uid = this.getUid(context) // current process
        if (INVALID_UID == uid) {
            return
        }
        Log.d(TAG, "keepAlive($keepAlive): uid=$uid packageName=$packageName")

        Intent(ACTION_KEEP_PACKAGE_ALIVE).apply {
            putExtra(KEY_CALLING_UID, uid)
            putExtra(KEY_PACKAGE_NAME, packageName)
            putExtra(KEY_CONFIG_NAME, CONFIG_NAME_OCAR)
            putExtra(KEY_KEEP_ALIVE, keepAlive)

            context.sendBroadcast(this)
        }

    }

    /**
     * Returns the vendor freeze state, or 0 when the remote call fails.
     */
    private fun getPackageFreezeState(
        oPm: OplusPackageManager, packageName: String, userID: Int
    ): Int {
        var state = 0
        try {
            state = oPm.getOplusFreezePackageState(packageName, userID)
        } catch (e: RemoteException) {
            Log.e(
                TAG, "getOplusFreezePackageState abnormal: ${e.message}", e
            )
        }
        return state
    }

    private fun unfreezeApp(
        context: Context, oPm: OplusPackageManager, packageName: String, userID: Int
    ) {
        // Passes this app's package name as the requester; a RemoteException is logged and
        // swallowed, so callers can't tell whether the unfreeze happened.
        try {
            oPm.oplusUnFreezePackage(
                packageName,
                userID,
                0,
                0,
                context.packageName
            )
        } catch (e: RemoteException) {
            Log.e(
                TAG, "oplusUnFreezePackage abnormal: ${e.message}", e
            )
        }
    }

    /**
     * Reads config version 1 for the given user, and the string list sits in the returned bundle
     * under the same key as the config name. Null at either level, or any exception, gives an
     * empty list.
     */
    private fun getRecentLockListAsUser(userId: Int): List<String> {
        val mConfigName = RECENT_LOCK_CONFIG_NAME
        val mVersion = 1
        try {
            val result =
                OplusCommonConfig.getInstance().getConfigInfoAsUser(mConfigName, mVersion, userId)
            if (result != null) {
                return result.getStringArrayList(mConfigName) ?: emptyList()
            }
        } catch (e: Exception) {
            Log.e(TAG, "get recent lock error", e)
        }

        return emptyList()
    }

    /**
     * Android gives each user a block of 100000 uids, so integer division yields the user id: uid
     * 1010123 gives user 10 and uid 10123 gives user 0.
     */
    private fun getUserId(): Int {
        // 100000
        val pidFor = 100000
        // current user ID
        return Process.myUid() / pidFor
    }

    /**
     * Do force stop target packageName
     * @param packageName the process which will be stop.
     */
    @JvmStatic
    fun forceStop(context: Context, packageName: String) {
        // Looks up the target package's uid, unlike keepAlive, which sends its own uid.
        val uid = getUid(context, packageName)
        if (INVALID_UID != uid) {
            val intent = Intent(ACTION_TO_CLEAR_APP)
            // Setting the package makes the intent explicit, which startService requires on modern
            // Android.
            intent.setPackage(CLEAR_APP_EXECUTOR)
            intent.putExtra(CALLER_PACKAGE, CALLER_OR_REASON_TO_CLEAR_APP)
            intent.putExtra(THE_KILLED_UID, uid)
            intent.putExtra(THE_KILLED_USER_ID, -1)
            intent.putExtra(THE_KILLED_PACKAGE_NAME, packageName)
            intent.putExtra(KILL_TYPE, REQUEST_TYPE_STOP)
            intent.putExtra(KILL_REASON, CALLER_OR_REASON_TO_CLEAR_APP)
            context.startService(intent)
            Log.d(TAG, "Start service to force stop package: $packageName")
        } else {
            Log.e(TAG, "can't found this package info: $packageName")
        }
    }

    /**
     * Sentinel returned by getUid when no uid is found; it is checked before any intent is sent.
     */
    private const val INVALID_UID = -1

    private const val ACTION_TO_CLEAR_APP = "oplus.intent.action.REQUEST_CLEAR_SPEC_APP"

    private const val CLEAR_APP_EXECUTOR = "com.oplus.athena"

    private const val CALLER_OR_REASON_TO_CLEAR_APP = "ocar.carlife_kill"

    private const val CALLER_PACKAGE = "caller_package"

    /**
     * the uid of the application which intent to *be killed*
     */
    private const val THE_KILLED_UID = "uid"
    private const val THE_KILLED_PACKAGE_NAME = "p_name"
    private const val THE_KILLED_USER_ID = "user_id"
    private const val KILL_TYPE = "type"
    private const val KILL_REASON = "reason"
    private const val REQUEST_TYPE_STOP = 13
}
