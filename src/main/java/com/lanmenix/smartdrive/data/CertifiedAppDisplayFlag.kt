package com.lanmenix.smartdrive.data

/**
 * 应用显示分屏的规则
 */
object CertifiedAppDisplayFlag {
    /**
     * 强制分屏显示
     */
    const val DUAL_WINDOW = "dualWindow"
    /**
     * 强制主屏显示
     */
    const val COMPAT_WINDOW = "compatWindow"
}
