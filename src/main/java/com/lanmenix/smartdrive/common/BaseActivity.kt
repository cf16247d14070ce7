/*
 * Base for this app's screens. onCreate applies theme overlays, inflates the layout that
 * subclasses choose through getContentViewResId, and then sets up the window. The window setup
 * makes the status bar transparent with icons picked by night mode, and pads the decor view by the
 * navigation bar inset. The window steps read the context field, so they must run after onCreate
 * assigns it.
 */
package com.lanmenix.smartdrive.common

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowInsets
import android.view.WindowManager
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import com.garberex.appcompat.darkmode.COUIDarkModeUtil
import com.garberex.appcompat.theme.COUIThemeOverlay
import com.lanmenix.smartdrive.R

open class BaseActivity : AppCompatActivity() {

    /**
     * Holds this activity itself. It is lateinit, so reading it before onCreate assigns it throws.
     */
    private lateinit var context: Context

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context = this
        //应用主题覆盖
        COUIThemeOverlay.getInstance().applyThemeOverlays(context)
        // The layout is set after the theme overlays and before any window setup, and subclasses
        // choose it by overriding getContentViewResId.
        setContentView(getContentViewResId())
        // Runs after setContentView, so the flags and colors land on the window that now holds the
        // layout.
        setStatusBarTransparentAndBlackFont()
        adaptEdgeToEdge()
    }

    /**
     * 界面边缘扩展
     */
    private fun adaptEdgeToEdge() {
        // 允许使用区域延伸到刘海屏
        window.attributes.layoutInDisplayCutoutMode =
            WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS
        // 适配手机小白条
        window.decorView.setOnApplyWindowInsetsListener { v, insets ->
            val navigationBarInsets = insets.getInsets(WindowInsets.Type.navigationBars())
            // Each insets pass replaces the whole padding and zeroes left, top and right; a 48px
            // navigation bar gives bottom padding 48.
            window.decorView.setPadding(0, 0, 0, navigationBarInsets.bottom)
            insets
        }

    }

    /**
     * 设置透明状态栏，黑色字体（系统状态栏的时间、电池电量图标等）
     */
    private fun setStatusBarTransparentAndBlackFont() {
        window.statusBarColor = Color.TRANSPARENT
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        //黑色字体
        val flags = if (COUIDarkModeUtil.isNightMode(this)) {
            // Night mode leaves out the light-status-bar flag so the icons stay light; assigning
            // replaces every earlier visibility flag.
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        } else {
            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }
        window.decorView.systemUiVisibility = flags
        val clsName = context.javaClass.simpleName
        // Only a subclass whose simple class name matches exactly gets a fixed navigation bar
        // color; others keep the default.
        if (clsName.contentEquals("RideModeClockRulesActivity")) {
            if (COUIDarkModeUtil.isNightMode(context)) {
                window.navigationBarColor = Color.parseColor("#141414")
            } else {
                window.navigationBarColor = Color.parseColor("#FAFAFA")
            }
        }
    }

    @LayoutRes
    open fun getContentViewResId(): Int = R.layout.base_activity
}
