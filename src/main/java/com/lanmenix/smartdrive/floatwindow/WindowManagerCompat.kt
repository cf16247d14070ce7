/*
 * Forwards per-display navigation bar queries to WindowManagerNative and lets its exceptions reach
 * the caller.
 */
package com.lanmenix.smartdrive.floatwindow

import android.os.RemoteException
import com.oplus.compat.utils.util.UnSupportedApiVersionException
import com.oplus.compat.view.WindowManagerNative
import kotlin.jvm.Throws

object WindowManagerCompat {

    /**
     * Declared so that Java callers must handle both exceptions.
     */
    @Throws(
        RemoteException::class,
        UnSupportedApiVersionException::class
    )
    @JvmStatic
    fun hasNavigationBar(displayId: Int): Boolean {
        return WindowManagerNative.hasNavigationBar(displayId)
    }
}
