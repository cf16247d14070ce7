/*
 * Two window kinds; AppDisplayParams holds one as an optional flag.
 */
package com.lanmenix.smartdrive.data

/**
 * 表示多窗口dpi类型
 */
enum class AppDisplayFlag {
    DUAL_WINDOW, COMPAT_WINDOW
}
