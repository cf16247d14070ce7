package com.lanmenix.smartdrive.data

/**
 * 应用显示的参数
 * @param screenSizeType 屏幕尺寸类型
 * @param displayFlag 分屏显示规则
 */
data class CertifiedAppDisplayParams @JvmOverloads constructor(
    val screenSizeType: String? = "full",
    val displayFlag: String? = null
)
