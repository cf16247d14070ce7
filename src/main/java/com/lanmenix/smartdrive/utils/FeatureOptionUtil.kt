/*
 * Answers device and app feature questions, each from one platform source:
 * OplusFeatureConfigManager system features, AppFeatureProviderUtils features read through the
 * ContentResolver, PackageManager service resolution, SystemProperties, and the OS version from
 * OplusBuild. getRegion reads two region properties through getString, which logs read failures
 * and returns the default instead. isSupportPremiumExperience computes its answer once and keeps
 * it in a nullable field for later calls, while the other checks query their source on every call.
 */
package com.lanmenix.smartdrive.utils

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.text.TextUtils
import android.util.Log
import com.oplus.content.OplusFeatureConfigManager
import com.oplus.coreapp.appfeature.AppFeatureProviderUtils
import com.oplus.os.OplusBuild
import com.oplus.wrapper.os.SystemProperties
import kotlin.jvm.JvmStatic

object FeatureOptionUtil {
    private const val TAG = "FeatureOptionUtil"

    private const val X_GUI_DEBUG_SWITCH = "debug.xgui.feature.switch"
    private const val X_GUI_FEATURE_NAME = "os.carlink.ocar.xgui"
    private const val FEATURE_SUPPORT_SMOOTH_OPT = "com.lanmenix.smartdrive.smooth_opt"
    private const val FEATURE_CAR_FUSION_MODE = "com.oplus.ocar.carfusion.enable"
    private const val FEATURE_OCAR_IMPROVED_DESIGN = "com.oplus.ocar.improved.design.enable"
    private const val FEATURE_SUPER_SETTINGS_SMART_TOUCH = "feature.super_settings_smart_touch.support"
    private const val FEATURE_SUPER_SETTINGS_SMART_TOUCH_V2 = "feature.super_settings_smart_touch_v2.support"
    private const val FEATURE_FULL_SCENE_PLC_CHARGE = "com.oplus.fullscene_plc_charge.support"
    private const val FEATURE_COMPACT_WINDOW_LITE = "oplus.software.windowmode.compact.lite"
    private const val PROPERTY_OPLUS_REGION = "persist.sys.oplus.region"
    private const val PROPERTY_OPPO_REGION = "persist.sys.oppo.region"

    private const val DEF_STRING_VALUE = ""

    private const val FOCUS_DEBUG_SWITCH = "debug.ocar.focus.feature.switch"
    private const val UBIQUITOUS_DEBUG_SWITCH = "debug.ocar.ubiquitous.feature.switch"
    private const val UBIQUITOUS_EXCEPTION_TRACK_TEST = "test.ocar.ubiquitous.exception.track"
    private const val FEATURE_DRIVE_MODE = "com.oplus.ocar.drivemode.enable"
    private const val FEATURE_UBIQUITOUS_SERVICE = "com.oplus.ocar.ubiquitous"
    private const val FEATURE_AI_OUTDOOR_MODE = "oplus.software.ai_outdoor_mode"
    private const val FEATURE_SUPER_VOLUME_4X = "oplus.software.audio.super_volume_4x"

    private const val MIN_APP_VERSION_FOR_IMPROVED_UI = 14_000_000

    private const val COLOR_OS_13 = 13

    /**
     * Null until isSupportPremiumExperience first runs; after that it holds the answer for the
     * rest of the process.
     */
    private var isPremiumExperienceSupported: Boolean? = null

    private var isImprovedDesignSupported: Boolean? = null

    private var isSupportTravelEngine: Boolean = true

    @JvmStatic
    val isFocusFeatureEnabled: Boolean
        get() {
            return true
        }

    /**
     * 判断语音服务是否存在
     *
     * @param context           context
     * @param speechPackageName 包名
     * @return true 存在
     */
    @JvmStatic
    fun isSpeechAssistantService(context: Context, speechPackageName: String): Boolean {
        val intent = Intent("heytap.intent.action.OCAR_SPEECH_ASSIST")
        intent.setPackage(speechPackageName)
        // MATCH_DISABLED_COMPONENTS lets disabled services match too, so true means the package
        // declares a service for this action, not that the service is enabled.
        val resolveInfo = context.packageManager.resolveService(intent, PackageManager.MATCH_DISABLED_COMPONENTS)
        return resolveInfo?.serviceInfo != null
    }

    @JvmStatic
    fun isSupportSmartTouch(context: Context): Boolean {
        val featureEnabled1 = AppFeatureProviderUtils.isFeatureSupport(context.contentResolver, FEATURE_SUPER_SETTINGS_SMART_TOUCH)
        val featureEnabled2 = AppFeatureProviderUtils.isFeatureSupport(context.contentResolver, FEATURE_SUPER_SETTINGS_SMART_TOUCH_V2)
        LogUtils.d(TAG, "featureEnabled1$featureEnabled1")
        LogUtils.d(TAG, "featureEnabled2$featureEnabled2")
        LogUtils.d(TAG, "featureEnabled3" + (featureEnabled1 || featureEnabled2))
        // Either the original or the v2 app feature counts as support.
        return featureEnabled1 || featureEnabled2
    }

    @JvmStatic
    fun isSupportFullSceneCharge(context: Context): Boolean {
        // A missing app feature defaults to false here, while isSupportSmoothOpt below defaults to
        // true.
        return AppFeatureProviderUtils.getBoolean(context.contentResolver, FEATURE_FULL_SCENE_PLC_CHARGE, false)
    }

    @JvmStatic
    fun isSupportSmoothOpt(context: Context): Boolean {
        return AppFeatureProviderUtils.getBoolean(context.contentResolver, FEATURE_SUPPORT_SMOOTH_OPT, true)
    }

    /**
     * 是否支持超级铃声
     */
    @JvmStatic
    fun isSupportSuperVolumeRing(): Boolean {
        val isSupportSuperVolumeRing = OplusFeatureConfigManager.getInstance().hasFeature(FEATURE_SUPER_VOLUME_4X)
        LogUtils.d(TAG, "isSupportSuperVolumeRing$isSupportSuperVolumeRing")
        return isSupportSuperVolumeRing
    }

    @JvmStatic
    fun hasOutDoorFeature(): Boolean {
        val hasOutDoorFeature = OplusFeatureConfigManager.getInstance().hasFeature(FEATURE_AI_OUTDOOR_MODE)
        LogUtils.d(TAG, "hasOutDoorFeature$hasOutDoorFeature")
        return hasOutDoorFeature
    }

    /**
     * 获取所在地域信息
     *
     * @return 地域
     */
    @JvmStatic
    fun getRegion(): String {
        var region = getString(PROPERTY_OPLUS_REGION, DEF_STRING_VALUE)
        // TextUtils.isEmpty treats null and empty alike. The second property is read only in that
        // case, and its value is returned as is, even if it is empty too.
        if (!TextUtils.isEmpty(region)) {
            return region
        }
        region = getString(PROPERTY_OPPO_REGION, DEF_STRING_VALUE)
        return region
    }

    @JvmStatic
    fun getString(key: String, def: String): String {
        // runCatching catches any Throwable from SystemProperties.get, so a failing read is logged
        // and yields def instead of propagating.
        val result = runCatching {
             SystemProperties.get(key, def)
        }
        result.exceptionOrNull()?.let {
            LogUtils.d(TAG, "getSystemProperty 2 params, e:$it")
        }
        val value = result.getOrDefault(def)
        // Only the key is logged, not the value read.
        LogUtils.d(TAG, "getSystemProperty 2 params, key:$key")
        return value
    }

    @JvmStatic
    fun isSupportPremiumExperience(): Boolean {
        if (isPremiumExperienceSupported == null) {
            val colorOSVersion = OplusBuild.getOplusOSVERSION()
            Log.i(TAG, "colorOSVersion: $colorOSVersion")
            // Versions above 30 count as supported: 30 gives false and 31 gives true. The !! below
            // holds because this branch always assigns the field.
            isPremiumExperienceSupported = colorOSVersion > 30
        }
        return isPremiumExperienceSupported!!
    }

}
