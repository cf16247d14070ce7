/*
 * Backs a quick settings tile that turns ride mode on or off. Two content observers are registered
 * in onCreate and removed in onDestroy: one watches the global ride mode switch and redraws the
 * tile when it changes, the other only logs panel-expandable changes. A tap on an inactive tile
 * either opens a transparent activity when permissions are missing or starts ride mode, while a
 * tap on an active tile clears the switch and quits drive mode. The tile's drawn state is set only
 * in updateTileState, from the stored switch.
 */
package com.lanmenix.smartdrive.service

import android.Manifest
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.ContentObserver
import android.graphics.drawable.Icon
import android.os.Build
import android.os.Handler
import android.provider.Settings
import android.service.quicksettings.Tile
import android.service.quicksettings.TileService

import androidx.core.content.ContextCompat

import com.lanmenix.smartdrive.R
import com.lanmenix.smartdrive.data.RideConst
import com.lanmenix.smartdrive.ui.activity.EmptyTransparentActivity
import com.lanmenix.smartdrive.utils.CommonUtils
import com.lanmenix.smartdrive.utils.LogUtils
import com.lanmenix.smartdrive.utils.RideModeUtils
import com.lanmenix.smartdrive.utils.Utils

import java.lang.reflect.Method
import java.util.ArrayList

class RideModeTileService : TileService() {
    /**
     * Registered in onCreate against the panel-expandable column and unregistered in onDestroy;
     * its callback does nothing beyond logging.
     */
    var mCollapsePanelsObserver: ContentObserver

    companion object {
        private const val TAG = "DriveModeTileService"
        private const val PERMISSIONS_REQUEST = 102
        /**
         * All nine must be granted before a tap can start ride mode directly; if any one is
         * missing, the tap opens the transparent activity instead.
         */
        private val mPermissions = arrayOf(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.POST_NOTIFICATIONS,
            Manifest.permission.READ_CALL_LOG,
            Manifest.permission.READ_CONTACTS,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ANSWER_PHONE_CALLS,
            Manifest.permission.SEND_SMS,
            Manifest.permission.WRITE_CALL_LOG
        )
    }

    private val mSettingRideModeSwitchObserver: ContentObserver

    init {
        // Handler() binds to the looper of the thread that constructs the service, so both
        // observers' callbacks are posted to that thread.
        val handler = Handler()
        mSettingRideModeSwitchObserver = object : ContentObserver(handler) {
            override fun onChange(selfChange: Boolean) {
                Utils.logd(TAG, "RideModeTile ContentObserver changed:" + selfChange)
                Utils.logd(TAG, "change")
                // Any change to the global ride_mode_switch setting redraws the tile, so the tile
                // follows the setting even when it is changed outside this service.
                updateTileState()
            }
        }

        val collapsePanelsHandler = Handler()
        mCollapsePanelsObserver = object : ContentObserver(collapsePanelsHandler) {
            override fun onChange(selfChange: Boolean) {
                Utils.logd(TAG, "CollapsePanels onChange")
                super.onChange(selfChange)
            }
        }
    }

    override fun onClick() {
        Utils.logd(TAG, "onClick ")
        super.onClick()
        // qsTile is null while the tile is not bound, and a tap then does nothing.
        qsTile?.let {
            if (it.state == Tile.STATE_INACTIVE) {
                Utils.logd(TAG, "STATE_INACTIVE ")

                // requestLocationPermission returns true on every path, so the panel is collapsed
                // after each tap on an inactive tile.
                if (requestLocationPermission()) {
                    collapseStatusBar(this)
                }
            } else {
                Utils.logd(TAG, "setRideModeSwitch off")
                // onClick never sets the tile's state itself; the tile is redrawn only through
                // updateTileState, from onStartListening or the switch observer.
                RideModeUtils.setRideModeSwitch(this, "0")
                CommonUtils.quitDriveMode(true)
                collapseStatusBar(this)
            }
        }
    }

    fun collapseStatusBar(context: Context) {
        try {
            // The status bar service is looked up by name and collapsePanels is called by
            // reflection; a null service, a missing method or a refused call throws, is only
            // logged, and leaves the panel open.
            val statusBarService: Any = context.getSystemService("statusbar")
            val statusBarManager: Class<*> = statusBarService.javaClass
            val collapse: Method = statusBarManager.getMethod("collapsePanels")
            collapse.invoke(statusBarService)
        } catch (e: Exception) {
            LogUtils.d(TAG, "collapseStatusBar: e :" + e.message)
        }
    }

    fun isAndroidUOrOver(): Boolean {
        // TIRAMISU is API 33, so this returns true from API 34 upward.
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU
    }

    override fun onStartListening() {
        Utils.logd(TAG, "onStartListening")
        super.onStartListening()
        // Redrawing each time listening starts brings the tile in line with the switch as soon as
        // the panel shows it.
        updateTileState()
    }

    override fun onStopListening() {
        super.onStopListening()
        Utils.logd(TAG, "onStopListening")
    }

    override fun onCreate() {
        super.onCreate()
        // notifyForDescendants is false, so only changes to these exact URIs are reported.
        contentResolver.registerContentObserver(
            RideConst.URI_COLUMN_PANEL_BAR_EXPANDABLE,
            false,
            mCollapsePanelsObserver
        )
        contentResolver.registerContentObserver(
            Settings.Global.getUriFor("ride_mode_switch"),
            false,
            mSettingRideModeSwitchObserver
        )
    }

    override fun onDestroy() {
        Utils.logd(TAG, "onDestroy")
        super.onDestroy()
        contentResolver.unregisterContentObserver(mCollapsePanelsObserver)
        contentResolver.unregisterContentObserver(mSettingRideModeSwitchObserver)
    }

    private fun updateTileState() {
        Utils.logd(TAG, "updateTileState")
        qsTile?.let {
            val isOpened = RideModeUtils.getRideModeSwitch(this)
            Utils.logd(TAG, "updateTileState===>$isOpened")
            // Icon and label are set on every refresh; only the state depends on the switch, with
            // on giving STATE_ACTIVE and off giving STATE_INACTIVE.
            it.icon = Icon.createWithResource(this, R.drawable.ic_control_center_smartdrive)
            if (isOpened) {
                it.state = Tile.STATE_ACTIVE
            } else {
                it.state = Tile.STATE_INACTIVE
            }
            it.label = resources.getString(R.string.ai_smart_drive)
            // updateTile pushes the changed fields to the panel; without this call the edits stay
            // local to the Tile object.
            it.updateTile()
        }
    }

    private fun requestLocationPermission(): Boolean {
        // Nothing is switched on in this branch; the transparent activity receives the action
        // string set below.
        if (!isRequiredPermissionsGranted()) {
            Utils.logd(TAG, "checkLocationPermission")
            // 使用 startActivityAndCollapse 跳转到透明的Activity 申请权限
            val intent = Intent(this, EmptyTransparentActivity::class.java)
            intent.setAction("realme.intent.action.START_RIDING_MODE")
            // NEW_TASK is needed to start an activity from a service context, and CLEAR_TASK makes
            // it start in a fresh task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent slot and refreshes
            // its intent, while FLAG_IMMUTABLE stops the receiver from changing it.
            val pendingIntent = PendingIntent.getActivity(
                this,
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            // The PendingIntent overload of startActivityAndCollapse exists only from API 34;
            // older releases take the plain intent.
            if (isAndroidUOrOver()) {
                startActivityAndCollapse(pendingIntent)
            } else {
                @Suppress("DEPRECATION")
                startActivityAndCollapse(intent)
            }
        } else { // 已经拥用权限了
            // When the ride mode table holds "1" for ride_mode_focus_ride_off, the tap opens the
            // driver mode activity instead of writing the switch from the tile.
            if (RideModeUtils.getValueFromRideModeTable(this, "ride_mode_focus_ride_off") == "1") {
                RideModeUtils.goToDriverModeActivity(this)
            } else {
                RideModeUtils.setRideModeSwitchFromQs(this, "1")
            }
        }
        return true
    }

    private fun isRequiredPermissionsGranted(): Boolean {
        // True only when no permission is reported missing, so an empty permission array would
        // count as all granted.
        return checkSelfPermissions(mPermissions).isEmpty()
    }

    /**
     * Collects the permissions not yet granted, in the order of the input array; if only SEND_SMS
     * is denied, the result is a one-element list holding it.
     */
    private fun checkSelfPermissions(permissions: Array<String>): ArrayList<String> {
        val permissionList = ArrayList<String>()
        for (permission in permissions) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    permission
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                Utils.logd(TAG, "checkSelfPermissions: ")
                permissionList.add(permission)
            }
        }
        return permissionList
    }

}
