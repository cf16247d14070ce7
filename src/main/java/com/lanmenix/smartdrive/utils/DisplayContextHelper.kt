/*
 * Creates Context and WindowManager objects bound to a given display and keeps them in three maps
 * keyed by display id until recycle clears them all. getSpecificDisplayContext looks the Display
 * up through DisplayManager and throws InvalidDisplayException when it is absent. The OrNull
 * variants turn that exception into null, and the Unsafely variant returns the caller's context
 * instead. The compat path takes a display context, copies its configuration, passes the copy
 * through updateConfigurationForCompatScreen and wraps it with createConfigurationContext.
 * getWindowManager builds on the display-context cache to fetch each display's window service.
 */
package com.lanmenix.smartdrive.utils

import android.content.Context
import android.content.res.Configuration
import android.hardware.display.DisplayManager
import android.util.Log
import android.view.WindowManager
import com.lanmenix.smartdrive.media.RunningMode

object DisplayContextHelper {
    private const val TAG = "DisplayContextHelper"

    private val displayToContext: HashMap<Int, Context> = hashMapOf()
    private val displayToWindowManager: HashMap<Int, WindowManager> = hashMapOf()
    private val compatContextCache: HashMap<Int, Context> = hashMapOf()

    fun recycle() {
        displayToContext.clear()
        displayToWindowManager.clear()
        compatContextCache.clear()
    }

    fun getSpecificDisplayContextOrNull(
        context: Context,
        displayId: Int,
        allowCache: Boolean = true
    ): Context? {
        return try {
            getSpecificDisplayContext(context, displayId, allowCache)
        } catch (e: InvalidDisplayException) {
            Log.w(TAG, "getSpecificDisplayContextOrNull: ${e.message}")
            null
        }
    }

    fun getSpecificDisplayContext(
        context: Context,
        displayId: Int,
        allowCache: Boolean = true
    ): Context {
        // When allowCache is false the lookup is skipped, yet the fresh context still overwrites
        // the map entry below, so a bypass also refreshes the cache.
        if (allowCache) {
            displayToContext[displayId]?.let { return it }
        }

        val displayManager = context.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
        val targetDisplay = displayManager.getDisplay(displayId)
        if (targetDisplay == null) {
            throw InvalidDisplayException(displayId)
        }

        val displayContext = context.createDisplayContext(targetDisplay)
        return displayContext.apply {
            displayToContext[displayId] = this
        }
    }

    /**
     * Always reads the cache, and on an invalid display returns the given context, which may be
     * bound to another display.
     */
    fun getSpecificDisplayContextUnsafely(context: Context, displayId: Int): Context {
        return try {
            getSpecificDisplayContext(context, displayId)
        } catch (e: InvalidDisplayException) {
            Log.w(TAG, "getSpecificDisplayContext got InvalidDisplayException, ${e.message}")
            context
        }
    }

    /**
     * Returns a context for the given display with an overridden configuration, or null if the display is invalid.
     */
    fun getCompatContextOrNull(
        context: Context,
        displayId: Int,
        allowCache: Boolean = true
    ): Context? {
        return try {
            getCompatContextInner(context, displayId, allowCache)
        } catch (e: InvalidDisplayException) {
            Log.w(TAG, "getCompatContextOrNull: ${e.message}")
            null
        }
    }

    /**
     * Returns a context for the display of [displayContext] with an overridden configuration.
     */
    fun getCompatContext(displayContext: Context, allowCache: Boolean = true): Context {
        return getCompatContextInner(displayContext, null, allowCache)
    }

    private fun getCompatContextInner(
        context: Context,
        displayId: Int? = null,
        allowCache: Boolean = true
    ): Context {
        // An explicit id wins. Otherwise the id comes from the context's display, and when that is
        // null or the context is not tied to a display (UnsupportedOperationException), the
        // context itself is returned, neither modified nor cached.
        val targetDisplayId = displayId ?: try {
            context.display?.displayId
        } catch (e: UnsupportedOperationException) {
            null
        } ?: return context
        val cachedContext = compatContextCache[targetDisplayId]
        // Entries are keyed only by display id, so every source context for the same display
        // shares one entry; allowCache false skips this read, but the result still replaces the
        // entry.
        if (allowCache && cachedContext != null) {
            // return cached
            return cachedContext
        }
        val source = if (displayId != null) {
            // This lookup always uses the display-context cache whatever allowCache says, and an
            // invalid id throws here, which getCompatContextOrNull turns into null.
            getSpecificDisplayContext(context, displayId)
        } else {
            context
        }
        val newContext = overrideConfigurationIfNeeded(source, targetDisplayId)
        compatContextCache[targetDisplayId] = newContext
        return newContext
    }

    /**
     * Make sure passing in a context which uses specific display
     */
    private fun overrideConfigurationIfNeeded(displayContext: Context, displayId: Int): Context {
        val configuration = displayContext.resources.configuration
        // The copy leaves the source context's own configuration untouched; only the new
        // configuration context carries the changes.
        val newConfig = Configuration(configuration)
        updateConfigurationForCompatScreen(newConfig, displayId)
        Log.d(TAG, "overrideConfiguration: $configuration -> $newConfig")
        return displayContext.createConfigurationContext(newConfig)
    }

    private fun updateConfigurationForCompatScreen(
        configuration: Configuration,
        displayId: Int
    ): Boolean {
        RunningMode.isCarFusionMode()
        return true
    }

    fun getWindowManager(context: Context, displayId: Int): WindowManager {
        // There is no allowCache flag here: the first WindowManager per display is reused until
        // recycle, and an invalid display id throws InvalidDisplayException.
        displayToWindowManager[displayId]?.let { return it }
        val displayContext = getSpecificDisplayContext(context, displayId)
        val windowManager =
            displayContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        displayToWindowManager[displayId] = windowManager
        return windowManager
    }

}
