/*
 * Holds process-wide ride-mode state as LiveData and switches system screen settings for ride
 * mode. It saves the user's values before changing them and writes them back on exit. init reads
 * the current brightness mode and level and the PowerManager maximum, then enables DataProvider if
 * it was disabled. The brightness switch later reuses these cached fields, so init must run before
 * it. register keeps a weak reference to the ride-mode activity and watches the global
 * ride_mode_switch setting, which can finish that activity through quitDriveMode; unRegister
 * undoes both. The screen-off helpers follow the same capture, write, then restore pattern.
 */
package com.lanmenix.smartdrive.utils

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import android.os.PowerManager
import android.os.SystemProperties
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData

import com.lanmenix.smartdrive.R
import com.lanmenix.smartdrive.common.ThreadUtil
import com.lanmenix.smartdrive.common.context
import com.lanmenix.smartdrive.ui.DeskCardWidgetProvider

import java.lang.ref.WeakReference

object CommonUtils {
    private  val TAG = "CommonUtils"
    /**
     * 30 minutes in milliseconds (1,800,000), written as the screen-off timeout while ride mode is
     * active.
     */
    private val TIMEOUT_VALUE = 30 * 60 * 1000
    @JvmField
    var limitSpeed: MutableLiveData<String> = MutableLiveData("20")
    /**
     * Saved system brightness to restore on exit; 1990 is also the fallback read when the setting
     * is absent.
     */
    private var SYSTEM_BRIGHTNESS = 1990

    private var isHide : Boolean = false
    /**
     * Stays 0 until init reads the PowerManager maximum, so the brightness switch writes 0 if init
     * was never called.
     */
    private var MAX_BRIGHTNESS: Int = 0
    /**
     * Brightness mode captured before ride mode changes it, so the exit path knows whether to
     * switch automatic mode back on.
     */
    private var isAuto :Boolean = true
    /**
     * Screen-off timeout captured before ride mode overrides it; 0 means nothing was captured and
     * nothing will be restored.
     */
    private var SYSTEM_SCREEN_OFF_TIME: Long = 0
    private var mIsFront:Boolean =false

    @JvmField
    var speedState: MutableLiveData<String> = MutableLiveData("0")

    @JvmStatic
    fun dp2px(context: Context, dimen: Int): Int {
        // Adding 0.5 before truncating rounds to the nearest pixel for positive sizes, e.g. 10 dp
        // at density 2.75 gives 27.5 + 0.5 = 28.
        val density = context.resources.displayMetrics.density
        return (dimen * density + 0.5f).toInt()
    }

    const val RIDE_MODE_NORMAL = 1001
    @JvmField
    val rideState: MutableLiveData<Int> = MutableLiveData(RIDE_MODE_NORMAL)

    /**
     * Writes only when the mode differs or no value is set, so observers are not re-notified for
     * the same mode. LiveData.setValue must be called on the main thread.
     */
    fun setRideState(mode: Int) {
        val cur = rideState
        LogUtils.i(TAG, "setRunningMode mode[$mode]" + " cur[" + cur.value + "]")
        if (cur.value == null || mode != cur.value){
            cur.value = mode
        }else{
            return
        }
    }

    /**
     * Fires whenever the global ride_mode_switch changes. Only a value of 0 acts: it finishes the
     * ride activity as an external exit and records "0" in the ride mode table. The default of 1
     * means a missing setting never triggers an exit.
     */
    private val mSettingRideModeSwitchObserver = object : ContentObserver(Handler()) {
        override fun onChange(selfChange: Boolean) {
            val mValue: Int = Settings.Global.getInt(context().getContentResolver(), "ride_mode_switch", 1)
            if (mValue == 0) {
                quitDriveMode(false)
                RideModeUtils.setRideModeSwitch(context(), "0")
            }
        }
    }

    /**
     * A weak reference, so holding it here does not keep a finished activity alive; get() may
     * return null after collection.
     */
    private var driveModeActivity: WeakReference<Activity?>? = null

    /**
     * Must be paired with unRegister, or the observer stays registered on the application context.
     * Resetting isExited lets the next external quit finish this new activity.
     */
    fun register(activity: AppCompatActivity) {
        driveModeActivity = WeakReference(activity)
        context().contentResolver.registerContentObserver(
            Settings.Global.getUriFor("ride_mode_switch"),
            false,
            mSettingRideModeSwitchObserver
        )

        isExited = false
    }

    fun unRegister() {
        driveModeActivity = null
        context().contentResolver.unregisterContentObserver(mSettingRideModeSwitchObserver)
    }

    private var isExited = false

    @JvmStatic
    fun quitDriveMode(isExitSelf: Boolean) {
        driveModeActivity?.let {
            // An exit requested by the activity itself always finishes it. An external request
            // (false) finishes only while isExited is still false. For example, the first
            // switch-off after register finishes the activity, and any later false call before the
            // next register does nothing.
            if (isExitSelf || isExitSelf == isExited) {
                LogUtils.d(TAG, "quitDriveMode, isExitSelf: $isExitSelf")
                isExited = true
                it.get()?.finish()
            }
        }
    }

    @JvmStatic
    fun getRegionMark(): String {
        // Falls back to the second property when the first is empty, and returns an empty string
        // when neither is set.
        var regionMark = SystemProperties.get("ro.vendor.oplus.regionmark", "")
        if (TextUtils.isEmpty(regionMark)) {
            regionMark = SystemProperties.get("ro.oplus.pipeline.region", "")
        }
        return regionMark
    }

    /**
     * Order matters: brightness mode and level are cached first, then the maximum that the
     * brightness switch writes.
     */
    fun init(context: Context){
        setDefaultBrightness(context)
        MAX_BRIGHTNESS = (context.getSystemService(Context.POWER_SERVICE) as PowerManager).maximumScreenBrightnessSetting
        setComponentEnabledSettingProvider(context)
    }

    @JvmStatic
    fun setComponentEnabledSettingProvider(context: Context){
        // Queued as a ThreadUtil task, so the component may still be disabled when this returns.
        // Only an explicitly disabled state is changed, and a default state is left as it is.
        ThreadUtil.getInstance().addTask(Runnable {
            val packageManager = context.packageManager
            val state = packageManager.getComponentEnabledSetting(
                ComponentName(
                    context,
                    "com.lanmenix.smartdrive.data.DataProvider"
                )
            )
            //真的处于禁用状态
            if (state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED) {
                LogUtils.i(TAG, "DataProvider enable")
                packageManager.setComponentEnabledSetting(
                    ComponentName(
                        context,
                        "com.lanmenix.smartdrive.data.DataProvider"
                    ),
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                    0)
            }
        })
    }

    fun getDefaultScreenOff(context: Context){
        // Falls back to 30,000 ms when the system has no timeout stored.
        SYSTEM_SCREEN_OFF_TIME =Settings.System.getLong(context.contentResolver,
            Settings.System.SCREEN_OFF_TIMEOUT,
            30 * 1000.toLong())
        LogUtils.d(TAG,"setting default screen off time "+SYSTEM_SCREEN_OFF_TIME)
    }

    fun setDefaultBrightness(context: Context){
        refreshCurrenBrightnesstMode(context)
        setCurrenBrightnesstModeValue(context)
        getDefaulBrightnessValue(context)
    }

    private var SYSTEM_AUTO_BRIGHTNESS:Float = 0f

    fun setCurrenBrightnesstModeValue(context: Context){
        LogUtils.d(TAG,"set default birghtness "+SYSTEM_AUTO_BRIGHTNESS)
    }

    fun getDefaulBrightnessValue(

        context: Context
    ):Int{

        // Overwrites the cached restore value, so callers must read it before writing any
        // ride-mode brightness.
        SYSTEM_BRIGHTNESS =  Settings.System.getInt(context.contentResolver,
            Settings.System.SCREEN_BRIGHTNESS,1990)
        LogUtils.d(TAG,"get default birghtness "+SYSTEM_BRIGHTNESS)
        return SYSTEM_BRIGHTNESS
    }


    fun refreshCurrenBrightnesstMode(context: Context){
        // A missing mode setting counts as automatic.
        isAuto = Settings.System.getInt(context.contentResolver,
            Settings.System.SCREEN_BRIGHTNESS_MODE,
            Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC
        LogUtils.d(TAG,"是否是自动模式"+isAuto)
    }

    @JvmStatic
    fun driveModeIsFrontRunning(): Boolean {
        return mIsFront
    }

    @JvmStatic
    fun setIsFrontRunning(front: Boolean) {
        mIsFront =front
    }

    var isPassPermissions = false
        private set

    fun setIsPassPermission(ispass:Boolean){
        isPassPermissions = ispass
    }

    @JvmStatic
    fun checkDeskCardWidgetStatus(context: Context): Boolean {
        // Asks the launcher's provider whether the 2×2 desk card is placed. The result is true
        // only when the returned bundle has widget_is_added set to true. A missing provider, an
        // exception or an absent key all give false, and the client is closed in every case.
        val oplusFavoritesFactory = Uri.parse("content://com.android.launcher.OplusFavoritesProvider")
        val unstableContentProvider = context.contentResolver.acquireUnstableContentProviderClient(oplusFavoritesFactory)
        val widgetComponent = ComponentName(context, DeskCardWidgetProvider::class.java)
        unstableContentProvider?.let { unstableClient ->
            try {
                val bundle = unstableClient.call("isWidgetAddedInLauncher", "${widgetComponent.packageName}/${widgetComponent.className}", null)
                if (bundle?.getBoolean("widget_is_added") == true) {
                    Log.d(TAG, "already has app widget 2*2")
                    return true
                }
            } catch (e: Exception) {
                Log.w(TAG, "e=$e")
            } finally {
                unstableClient.close()
            }
        }
        Log.d(TAG, "no app widget 2*2")
        return false
    }

    @JvmStatic
    fun hasAlertWindowPermission(context: Context) :Boolean {
        return true
    }

    /**
     * Acts only when ride_mode_auto_screen_off is "1" or isForce is set. Entering saves the
     * current timeout first, so the later restore has a value.
     */
    fun changeScreenOFFTimeSwitch(mContext: Context, isSetting: Boolean, isForce: Boolean = false) {
        val res: Boolean = RideModeUtils.getValueFromRideModeTable(
            mContext,
            "ride_mode_auto_screen_off"
        ) == "1"
        if (res || isForce) {
            if (isSetting) {
                BrightnessUtils.saveScreenOffTimeValue(mContext)
            }
            BrightnessUtils.setScreenOffTimeValue(mContext, isSetting)
        }
    }

    fun changeScreenBrightnessSwitch(mContext: Context, isSetting: Boolean, isForce: Boolean = false) {

        val res: Boolean = RideModeUtils.getValueFromRideModeTable(
            mContext,
            "ride_mode_auto_brightness"
        ) == "1"

        // Entering ride mode refreshes isAuto before forcing manual mode, so the exit branch knows
        // whether to restore automatic mode.
        if (isSetting){


            refreshCurrenBrightnesstMode(mContext)
            if (isAuto && (isForce || res)){
                LogUtils.d(TAG,"set to Manual")
                Settings.System.putInt(
                    mContext.contentResolver,
                    Settings.System.SCREEN_BRIGHTNESS_MODE,
                    Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL
                )
            }

            if (res || isForce ){
                LogUtils.d(TAG,"set to  max brightness  "+MAX_BRIGHTNESS)
                // Captures the current brightness into SYSTEM_BRIGHTNESS before the maximum
                // overwrites it. Swapping these two steps would make the exit path restore the
                // maximum.
                getDefaulBrightnessValue(mContext)
                Settings.System.putInt(
                    mContext.contentResolver,
                    Settings.System.SCREEN_BRIGHTNESS,
                    MAX_BRIGHTNESS
                )
            }
        }else{
            if (res || isForce ){
                Toast.makeText(mContext, R.string.improve_screen_brightness_off, Toast.LENGTH_SHORT)
                    .show()
                // Restores the brightness captured on entry; if nothing was captured, this writes
                // the initial value of 1990.
                Settings.System.putInt(
                    mContext.contentResolver,
                    Settings.System.SCREEN_BRIGHTNESS,
                    SYSTEM_BRIGHTNESS
                )
                if(isAuto){
                    LogUtils.d(TAG,"Restore to  auto ")
                    Settings.System.putInt(
                        mContext.contentResolver,
                        Settings.System.SCREEN_BRIGHTNESS_MODE,
                        Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC
                    )
                }
            }
        }
    }

    @JvmStatic
    fun updateScreenOffTime(mContext: Context,
                            start: Boolean){
        // Entering captures the current timeout, then writes 30 minutes. Every other call restores
        // the captured value, but only if one was captured.
        if ( RideModeUtils.getValueFromRideModeTable(mContext, "ride_mode_auto_screen_off") == "1" &&
             start) {
            getDefaultScreenOff(mContext)
            LogUtils.d(TAG, "on screen off time $TIMEOUT_VALUE")
            Settings.System.putInt(mContext.contentResolver,
                "screen_off_timeout",
                TIMEOUT_VALUE)
        }else{
            if ((SYSTEM_SCREEN_OFF_TIME.toInt() !=0)){
                LogUtils.d(TAG, "off screen off time $SYSTEM_SCREEN_OFF_TIME")
                Settings.System.putInt(mContext.contentResolver,
                    "screen_off_timeout",
                    SYSTEM_SCREEN_OFF_TIME.toInt())
            }
        }
    }


    fun setNoToast(b: Boolean) {
        isHide =b
    }

    fun getNoToast(): Boolean {
        return isHide
    }

    @JvmStatic
    fun updateBrightNess(context: Context) {
        Log.d(TAG, "updateBrightNess()" + RideModeUtils.getValueFromRideModeTable(
            context,
            "ride_mode_auto_brightness"
        ))

        // Only an explicit "0" skips the update; any other table value, including null, continues.
        if (RideModeUtils.getValueFromRideModeTable(context, "ride_mode_auto_brightness") == "0" ) {
            Log.d(TAG, "updateBrightNess: 亮度模式关闭")
        } else {
            // Here a missing ride_mode_switch defaults to 0, so maximum brightness is forced only
            // while ride mode is explicitly on.
            val mValue: Int = Settings.Global.getInt(context.contentResolver, "ride_mode_switch", 0)
            val maximumScreenBrightnessSetting =
                (context.getSystemService(Context.POWER_SERVICE) as PowerManager).maximumScreenBrightnessSetting
            if (mValue == 1) {
                Settings.System.putInt(context.contentResolver, Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL)
                Settings.System.putInt(context.contentResolver, Settings.System.SCREEN_BRIGHTNESS, maximumScreenBrightnessSetting)
            }
        }
    }
}
