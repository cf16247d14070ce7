/*
 * Shows the empty clock-list animation, picking the dark or light raw resource from isDark, then
 * making the view visible and playing it.
 */
package com.lanmenix.smartdrive.ui.clock

import android.view.View

import com.oplus.anim.EffectiveAnimationView
import com.lanmenix.smartdrive.R

import kotlin.jvm.JvmStatic

object BackgroundUtils {
    /**
     * 设置空闹钟列表背景
     */
    @JvmStatic
    fun setEmptyBackground(isDark: Boolean, view: EffectiveAnimationView?, page: Int = -1) {
        // A null view is skipped without error.
        if (view != null) {
            if (isDark) {
                view.setAnimation(R.raw.icon_clock_dark)
            } else {
                view.setAnimation(R.raw.icon_clock_light)
            }
            view.visibility = View.VISIBLE
            view.playAnimation()
        }
    }
}
