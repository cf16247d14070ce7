/*
 * Detects folding-screen hardware and orientation, and rescales a Resources object's density and
 * smallest width for fold displays. isFoldDisplay reads a framework bool resource found by name.
 * isLargeScreenFoldDevice combines two OplusFeatureConfigManager feature flags, and
 * isLargeScreenPortraitDevice adds a test that the current window is taller than wide.
 * changeFoldDisplay rewrites the configuration first and the density second.
 */
package com.lanmenix.smartdrive.utils

import android.content.Context
import android.content.res.Resources
import android.view.WindowManager
import com.oplus.content.OplusFeatureConfigManager
import com.lanmenix.smartdrive.common.context
import kotlin.jvm.JvmStatic

object DeviceUtil {

    private const val TAG = "DeviceUtil"
    private const val FOLD_DEVICE = "config_lidControlsDisplayFold"
    private const val FOLD_DEVICE_FEATURE = "oplus.hardware.type.fold"
    private const val PORTRAIT_FOLD_DEVICE_FEATURE = "oplus.software.fold_remap_display_disabled"
    const val DEFAULT_DENSITY = 2.75f
    const val NEW_DENSITY = 2.0f

    fun isFoldDisplay(context: Context): Boolean {
        // getIdentifier returns 0 when the framework has no such resource, so devices without it
        // report false instead of getBoolean throwing Resources.NotFoundException.
        val foldDeviceId = context.resources.getIdentifier(FOLD_DEVICE, "bool", "android")
        return if (foldDeviceId > 0) context.resources.getBoolean(foldDeviceId) else false
    }

    /**
     * 将显示密度设为 NEW_DENSITY
     */
    private fun changeFoldDensity(resources: Resources) {
        resources.displayMetrics.density = NEW_DENSITY
    }

    /**
     * 按新的显示密度重新计算最小宽度dp
     */
    private fun changeFoldSmallWidthDp(resources: Resources) {
        val configuration = resources.configuration
        val oldSmallWidthDp = configuration.smallestScreenWidthDp

        val density = resources.displayMetrics.density
        LogUtils.d(TAG, "changeFoldSmallWidthDp displayMetrics:${resources.displayMetrics}")
        LogUtils.d(TAG, "changeFoldSmallWidthDp oldSmallWidthDp:${oldSmallWidthDp}")
        LogUtils.d(TAG, "changeFoldSmallWidthDp density:${density}")

        // 按 NEW_DENSITY 换算最小宽度dp，并四舍五入
        val newSmallWidthDp = (oldSmallWidthDp * density / NEW_DENSITY) + 0.5
        LogUtils.d(TAG, "changeFoldSmallWidthDp newSmallWidthDp:${newSmallWidthDp}")

        configuration.smallestScreenWidthDp = newSmallWidthDp.toInt()
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }

    /**
     * 改变折叠屏的最小宽度dp与显示密度
     */
    fun changeFoldDisplay(resources: Resources) {
        // This order matters: the width conversion reads the current density, so setting density
        // to NEW_DENSITY first would make the ratio 1 and leave the width unchanged.
        changeFoldSmallWidthDp(resources)
        changeFoldDensity(resources)
    }

    /**
     * 大尺寸折叠屏
     * 说明：具备折叠屏特性且非竖向折叠屏的机型
     */
    @JvmStatic
    fun isLargeScreenFoldDevice(): Boolean {
        val isFoldDevice =
            OplusFeatureConfigManager.getInstance().hasFeature(FOLD_DEVICE_FEATURE)
        val isPortraitFoldDevice =
            OplusFeatureConfigManager.getInstance().hasFeature(PORTRAIT_FOLD_DEVICE_FEATURE)
        LogUtils.d(
            TAG,
            "isFoldDevice = $isFoldDevice, isPortraitFoldDevice = $isPortraitFoldDevice"
        )

        // A large fold device has the fold hardware feature and lacks the portrait remap feature;
        // having both flags counts as not large.
        return isFoldDevice && !isPortraitFoldDevice
    }

    /**
     * 大尺寸折叠屏、处于竖版折叠状态
     * @return true 大尺寸折叠屏、处于竖版折叠状态
     */
    @JvmStatic
    fun isLargeScreenPortraitDevice(): Boolean {
        val wm = context().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val wmc = wm.currentWindowMetrics
        // A square window counts as not portrait, since only a height greater than the width
        // qualifies.
        val width = wmc.bounds.width()
        val height = wmc.bounds.height()
        LogUtils.d(TAG, "width = $width, height = $height")
        return isLargeScreenFoldDevice() && width < height
    }
}
