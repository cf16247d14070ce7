package com.lanmenix.smartdrive.floatwindow

import android.content.Context
import com.lanmenix.smartdrive.media.ablity.SystemPropertiesCompat
import com.lanmenix.smartdrive.utils.LogUtils

/**
 * float window layout parameter utilities.
 *
 */
class WindowParamUtils {

    companion object {
        private const val TAG = "WindowParamUtils"

        private const val dimen: String = "dimen"

        private const val packageName: String = "android"

        /**
         * get the screen navigation bar height.
         *
         * @param context Context
         * @return the navigation bar height
         */
        @JvmStatic
        fun getNavigationBarHeight(context: Context): Int {
            val res = context.resources
            // Looks up the platform's own dimen by name. An id of 0 means it was not found, so the
            // height stays 0.
            val resourceId = res.getIdentifier("navigation_bar_height", dimen, packageName)
            var navigationBarHeight = 0
            if (resourceId > 0) {
                navigationBarHeight = res.getDimensionPixelSize(resourceId)
            }
            return navigationBarHeight
        }

        /**
         * get the showing navigation bar height with hide state.
         *
         * @param context any context
         * @return if screen has soft navigation bar, if screen is set hide navigation bar.
         *   if screen has no navigation bar or hide navigation bar, return 0; vice versa
         */
        @JvmStatic
        fun getShowingNavBarHeight(context: Context): Int {
            // Zero unless a soft bar exists and the hide property is not 1.
            return if (hasSoftNavigationBar(context) && !isNavigationBarHide()) {
                getNavigationBarHeight(context)
            } else {
                0
            }
        }

        @JvmStatic
        fun getStatusBarHeight(context: Context): Int {
            val res = context.resources
            val resourceId = res.getIdentifier("status_bar_height", dimen, packageName)
            var statusBarHeight =
                if (resourceId > 0) {
                    res.getDimensionPixelSize(resourceId)
                } else {
                    0
                }
            LogUtils.d(TAG, "getStatusBarHeight statusBarHeight = $statusBarHeight")
            return statusBarHeight
        }

        /**
         * get if equipment has soft navigation bar.
         *
         * @param context any context
         * @return The result of the determination
         */
        @JvmStatic
        fun hasSoftNavigationBar(context: Context): Boolean {
            try {
                // A context with no display gives false rather than throwing.
                val display = context.display ?: return false
                return WindowManagerCompat.hasNavigationBar(display.displayId)
            } catch (e: Exception) {
                LogUtils.w(TAG, "hasSoftNavigationBar() $e")
            }
            return false
        }

        private fun isNavigationBarHide(): Boolean {
            // A missing property defaults to 0. Only exactly 1 counts as hidden.
            return 1 == SystemPropertiesCompat.getInt("oppo.hide.navigationbar", 0)
        }
    }
}
