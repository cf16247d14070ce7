package com.lanmenix.smartdrive.utils

import com.lanmenix.smartdrive.common.context
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

object ScreenUtils {
    private val _hasInitializedFlow = MutableStateFlow(false)

    /**
     * Turns true the first time the screen size is read with valid metrics, and stays true.
     */
    val hasInitializedFlow: StateFlow<Boolean> = _hasInitializedFlow.asStateFlow()

    /**
     * Whether the current screen is taller than it is wide, read from the app's display metrics at
     * each call.
     */
    @JvmStatic
    fun isPortraitScreen(): Boolean {
        val displayMetrics = context().resources.displayMetrics
        val metrics = ScreenMetrics(displayMetrics.widthPixels, displayMetrics.heightPixels, displayMetrics.densityDpi)
        if (metrics.isValid) {
            _hasInitializedFlow.value = true
        }
        return metrics.height > metrics.width
    }
}
