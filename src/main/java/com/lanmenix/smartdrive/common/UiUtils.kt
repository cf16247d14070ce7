/*
 * Static helpers for screen sizes and system bar styling. The size helpers read the platform
 * status bar dimen and the display metrics, falling back to 0. The full styling routine first sets
 * layout flags and the navigation bar color by navigation mode. It then reads the flags back and,
 * on matching OS versions, picks light or dark bar icons from night mode and the is_status_white
 * resource. The short routine only toggles the light-status-bar bit.
 */
package com.lanmenix.smartdrive.common

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import com.garberex.appcompat.contextutil.COUIContextUtil
import com.garberex.appcompat.darkmode.COUIDarkModeUtil
import com.garberex.appcompat.version.COUIVersionUtil
import com.lanmenix.smartdrive.R

object UiUtils {

    const val NAVIGATE_TITLE_TEXT = "navigate_title_text"

    private const val TAG = "UiUtils"

    @JvmStatic
    fun getStatusBarHeight(context: Context): Int {
        //以下为获取状态栏高度操作
        var statusBarHeight = 0
        //获得状态栏高度的资源id
        val resourceId = context.resources
            .getIdentifier("status_bar_height", "dimen", "android")
        // getIdentifier returns 0 when the platform has no such dimen, so the height stays 0.
        if (resourceId > 0) {
            // 根据资源ID获取响应的尺寸值
            statusBarHeight = context.resources.getDimensionPixelSize(resourceId)
        }
        return statusBarHeight
    }

    @JvmStatic
    fun getScreenMaxHeight(context: Context): Int {
        val displayMetrics = DisplayMetrics()
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
        // If the service is not a WindowManager, getMetrics never runs and the fresh metrics
        // report 0.
        windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        return displayMetrics.heightPixels
    }

    @JvmStatic
    fun getScreenMaxWidth(context: Context): Int {
        val displayMetrics = DisplayMetrics()
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
        windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        return displayMetrics.widthPixels
    }

    /**
     * 设置全局模式黑色状态栏文字
     */
    @JvmStatic
    fun setStatusBarTransparentAndBlackFont(
        activity: Activity,
        isGestureNavMode: Boolean,
        isNoCardColor: Boolean
    ) {
        val window = activity.window
        val decorView = window.decorView
        // Gesture mode adds LAYOUT_HIDE_NAVIGATION so content is laid out under the navigation
        // bar; both branches keep content under the status bar.
        var systemUiFlags = if (isGestureNavMode) {
            (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        } else {
            (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        }
        decorView.systemUiVisibility = systemUiFlags
        window.statusBarColor = Color.TRANSPARENT
        // Gesture navigation gets a fully transparent bar with the contrast scrim off. Button
        // navigation gets an opaque theme background, plain or card, by isNoCardColor.
        if (isGestureNavMode) {
            window.isNavigationBarContrastEnforced = false
            window.navigationBarColor = Color.TRANSPARENT
        } else {
            if (isNoCardColor) {
                window.navigationBarColor =
                    COUIContextUtil.getAttrColor(
                        activity,
                        R.attr.couiColorBackground
                    )
            } else {
                window.navigationBarColor =
                    COUIContextUtil.getAttrColor(
                        activity,
                        R.attr.couiColorBackgroundWithCard
                    )
            }
        }
        // Re-reads the flags the decor view now holds, so the icon branch below builds on them.
        systemUiFlags = decorView.systemUiVisibility

        // Codes 2 to 5 give false, 0 or 6 and up give true, and anything else (1, negatives) gives
        // false; for example 6 gives true and 3 gives false.
        val isOsVer6 = when (val previewVersionCode = COUIVersionUtil.getOSVersionCode()) {
            5, 4, 3, 2 -> false
            else -> {
                previewVersionCode == 0 || previewVersionCode >= 6
            }
        }
        val isStatusWhite = activity.resources.getBoolean(R.bool.is_status_white)

        // Outside these versions, the flags set above stay as they are and carry no light-icon
        // bits.
        if (isOsVer6) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // Night mode clears both light bits for light icons. In day mode, is_status_white
            // false sets both bits for dark icons, while true only re-adds LAYOUT_STABLE, which is
            // already set, so the icons stay light.
            decorView.systemUiVisibility = if (COUIDarkModeUtil.isNightMode(activity)) {
                var tempFlags = systemUiFlags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
                tempFlags and View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv()
            } else {
                if (!isStatusWhite) {
                    systemUiFlags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
                } else {
                    systemUiFlags or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                }
            }
        }
    }

    /**
     * Keeps every other visibility flag and only sets or clears the light-status-bar bit by night
     * mode.
     */
    @JvmStatic
    fun setStatusBarTransparentAndBlackFont(activity: Activity) {
        val window = activity.window
        var systemUiFlags = window.decorView.systemUiVisibility
        if (COUIDarkModeUtil.isNightMode(activity)) {
            systemUiFlags =
                systemUiFlags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        } else {
            systemUiFlags = systemUiFlags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        window.decorView.systemUiVisibility = systemUiFlags
    }
}
