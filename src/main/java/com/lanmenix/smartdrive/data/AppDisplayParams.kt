/*
 * Pairs a screen size type, FULL by default, with an optional flag, null by default.
 */
package com.lanmenix.smartdrive.data

data class AppDisplayParams @JvmOverloads constructor(
    val screenSizeType: AppDisplayScreenSizeType = AppDisplayScreenSizeType.FULL,
    val displayFlag: AppDisplayFlag? = null
)
