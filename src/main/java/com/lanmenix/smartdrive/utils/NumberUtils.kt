package com.lanmenix.smartdrive.utils

object NumberUtils {

    /**
     * Parses a decimal Long, ignoring surrounding blanks. Null, empty or malformed text gives
     * defaultValue, e.g. " 123" gives 123 and "1.2" gives defaultValue.
     */
    @JvmStatic
    fun parseLong(value: String?, defaultValue: Long): Long {
        return value?.trim()?.toLongOrNull() ?: defaultValue
    }
}
