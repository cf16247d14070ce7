package com.lanmenix.smartdrive.data

/**
 * 对话框点击的按钮类型枚举。
 * - [POSITIVE]：主按钮
 * - [NEGATIVE]：次按钮
 * - [MEDIUM]：中间按钮
 */
enum class MediaDialogClickWhat {
    /**
     * Declaration order fixes ordinals; reordering changes any ordinal-based mapping.
     */
    POSITIVE,
    NEGATIVE,
    MEDIUM,
}
