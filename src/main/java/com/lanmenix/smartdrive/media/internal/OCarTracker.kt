/*
 * Sends analytics events through OplusTrack and adds shared phone, drive-mode and car state to
 * each one. init sets up the SDK and must succeed before anything is sent. The setters only update
 * object-level fields, which getCommonProps reads at commit time. track and trackDuration return
 * builders that collect per-event properties. Their commit methods drop the event before init, and
 * only log a line while ocar_privacy_status is false.
 */
package com.lanmenix.smartdrive.media.internal

import android.content.Context
import android.content.pm.PackageManager
import android.util.Log
import com.oplus.content.OplusFeatureConfigManager
import com.oplus.statistics.OTrackConfig
import com.oplus.statistics.OplusTrack
import com.oplus.statistics.util.ApkInfoUtil
import com.lanmenix.smartdrive.common.context
import java.util.HashMap

object OCarTracker {
    private const val TAG = "OCarTracker"
    private const val DEFAULT_VALUE = "NA"
    private const val DRIVE_CAR_BRAND_VALUE = "phone_local"
    private const val FOLDING_MODE = "oplus_system_folding_mode"
    private const val FOLDING_SCREEN_DRIVE_CAR_MODEL = "folding_screen"
    private const val PORTRAIT_DRIVE_CAR_MODEL = "portrait"

    private var version = ""
    private var isInit = false
    private var batteryValue = 0
    private var isCharging = false
    private var driveModeStatus = false
    /**
     * The car fields hold "NA" until setCastCarConfig or setCarStatus runs, and resetCastCarConfig
     * returns all four to "NA".
     */
    private var cast_pact_version = DEFAULT_VALUE
    private var car_status = DEFAULT_VALUE
    private var car_brand = DEFAULT_VALUE
    private var car_model = DEFAULT_VALUE
    private var trackAppId = ""
    /**
     * Stays true until init replaces it with the fold-feature check.
     */
    private var isLargeScreen = true

    private const val FOLD_DEVICE_FEATURE = "oplus.hardware.type.fold"
    private const val PORTRAIT_FOLD_DEVICE_FEATURE = "oplus.software.fold_remap_display_disabled"

    // A fold device counts as large screen unless its display remapping is disabled (portrait fold)
    private fun isLargeScreenFoldDevice(): Boolean {
        val isFoldDevice =
            OplusFeatureConfigManager.getInstance().hasFeature(FOLD_DEVICE_FEATURE)
        val isPortraitFoldDevice =
            OplusFeatureConfigManager.getInstance().hasFeature(PORTRAIT_FOLD_DEVICE_FEATURE)
        Log.d(TAG, "isFoldDevice = $isFoldDevice, isPortraitFoldDevice = $isPortraitFoldDevice")
        return isFoldDevice && !isPortraitFoldDevice
    }

    @JvmStatic
    fun hasInit(): Boolean {
        return isInit
    }

    @JvmStatic
    @Throws(PackageManager.NameNotFoundException::class)
    fun init(context: Context, appId: Long) {
        // This runs before getPackageInfo, so if that call throws NameNotFoundException,
        // isLargeScreen is already updated but isInit stays false.
        isLargeScreen = isLargeScreenFoldDevice()
        version = context.packageManager.getPackageInfo(context.packageName, 0).versionName

        val name = ApkInfoUtil.getAppName(context)
        trackAppId = appId.toString()

        OplusTrack.init(
            context,
            trackAppId,
            OTrackConfig.Builder()
                .setAppName(name)
                .setPackageName(context.packageName)
                .setVersionName(version)
                .enableImeiHeader()
                .build()
        )

        OplusTrack.setDebug(false)
        // Set last, so any exception above leaves tracking off and every commit returns early.
        isInit = true
    }

    @JvmStatic
    fun setBatteryValue(value: Int) {
        if (value == batteryValue) return
        batteryValue = value
    }

    @JvmStatic
    fun setIsDriveMode(isDriveMode: Boolean) {
        driveModeStatus = isDriveMode
    }

    @JvmStatic
    fun setIsCharging(value: Boolean) {
        if (value == isCharging) return
        isCharging = value
    }

    @JvmStatic
    fun setCastCarConfig(pact_version: String?, car_brand: String?, car_model: String?) {
        // A null argument falls back to "NA", which matches the state after resetCastCarConfig.
        cast_pact_version = pact_version ?: DEFAULT_VALUE
        this.car_brand = car_brand ?: DEFAULT_VALUE
        this.car_model = car_model ?: DEFAULT_VALUE
    }

    @JvmStatic
    fun setCarStatus(status: Int) {
        // The status is stored as a decimal string, so 2 becomes "2".
        this.car_status = status.toString()
    }

    @JvmStatic
    fun resetCastCarConfig() {
        cast_pact_version = DEFAULT_VALUE
        car_brand = DEFAULT_VALUE
        car_model = DEFAULT_VALUE
        car_status = DEFAULT_VALUE
    }

    /**
     * Builds a new map on each call from the current field values, so later setter calls affect
     * only later commits.
     */
    private fun getCommonProps(): java.util.HashMap<String, String> {
        val propMap = java.util.HashMap<String, String>()
        propMap["ocar_version"] = version
        propMap["phone_electricity"] = batteryValue.toString()
        propMap["phone_recharge"] = isCharging.toString()
        propMap["pact_version"] = cast_pact_version
        propMap["car_version"] = "NA"
        propMap["car_status"] = car_status
        // In drive mode the cast car brand and model are ignored. For example, with isLargeScreen
        // false the map gets car_brand "phone_local" and car_model "portrait".
        if (driveModeStatus) {
            propMap["car_brand"] = DRIVE_CAR_BRAND_VALUE
            propMap["car_model"] =
                if (isLargeScreen) FOLDING_SCREEN_DRIVE_CAR_MODEL else PORTRAIT_DRIVE_CAR_MODEL
        } else {
            propMap["car_brand"] = car_brand
            propMap["car_model"] = car_model
        }
        propMap["is_drivemode"] = driveModeStatus.toString()
        propMap["is_large_screen"] = isLargeScreen.toString()
        return propMap
    }

    /**
     * Volatile, so a write on one thread is seen by commits on other threads. While it is false,
     * events are never sent.
     */
    @Volatile
    var ocar_privacy_status = false

    @JvmStatic
    fun trackDuration(eventType: String, eventId: String) = DurationTracker(eventType, eventId)

    @JvmStatic
    fun track(eventType: String, eventId: String) = EventTracker(eventType, eventId)

    class EventTracker(
        private val eventType: String, private val eventId: String
    ) {
        private val props = HashMap<String, String>()

        // A null value is stored as "NA", and adding the same key again replaces the earlier
        // value.
        fun add(key: String, value: Any?): EventTracker {
            props[key] = value?.toString() ?: DEFAULT_VALUE
            return this
        }

        fun commit() {
            if (!isInit) return

            if (ocar_privacy_status) {
                // The common properties are added after the caller's, so a caller key such as
                // "car_status" is overwritten by the common value.
                props.putAll(getCommonProps())
                OplusTrack.onCommon(
                    context(), trackAppId, eventType, eventId, props
                )
            } else {
                Log.i(TAG, "commit: user not permit.")
            }
        }
    }

    class DurationTracker(
        private val eventType: String, private val eventId: String
    ) {
        companion object {
            const val DURATION_KEY = "duration"
        }

        /**
         * Call start before endCommit. Otherwise startTime stays 0 and the duration counts from
         * the epoch.
         */
        var startTime: Long = 0L
        private val props = HashMap<String, String>()

        fun start(): DurationTracker {
            startTime = System.currentTimeMillis()
            return this
        }

        fun add(key: String, value: Any?): DurationTracker {
            props[key] = value?.toString() ?: DEFAULT_VALUE
            return this
        }

        fun endCommit() {
            if (!isInit) return

            if (ocar_privacy_status) {
                // For example, start at 1000 ms and endCommit at 4500 ms gives a duration of
                // "3500". The value is computed only when the event is actually sent.
                val duration = System.currentTimeMillis() - startTime
                props[DURATION_KEY] = duration.toString()
                // Like commit, this overwrites any caller key that matches a common property,
                // including one named "duration" that add set by hand.
                props.putAll(getCommonProps())

                OplusTrack.onCommon(
                    context(), trackAppId, eventType, eventId, props
                )
            } else {
                Log.i(TAG, "commit: user not permit.")
            }
        }
    }
}
