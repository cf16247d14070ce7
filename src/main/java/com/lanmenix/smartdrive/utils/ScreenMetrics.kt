/*
 * Holds screen width, height and dpi, with a validity check and a width-to-height ratio; sw is set
 * separately after construction.
 */
package com.lanmenix.smartdrive.utils

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Screen metrics data.
 */
data class ScreenMetrics(
    val width: Int,
    val height: Int,
    val dpi: Int,
) {
    var sw: Int = 0

    val isValid: Boolean get() = width > 0 && height > 0 && dpi > 0

    /**
     * Computed once on first read and rounded half-up to two decimals, e.g. 1920/1080 = 1.777…
     * gives 1.78.
     */
    val ratio: Float by lazy {
        BigDecimal(width.toDouble() / height).setScale(
            2, RoundingMode.HALF_UP
        ).toFloat()
    }
}
