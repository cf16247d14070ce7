/*
 * Formats a date, by default the current time, with a pattern in the default locale.
 */
package com.lanmenix.smartdrive.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateTimeUtils {
    fun format(pattern: String, date: Date = Date()): String {
        return SimpleDateFormat(pattern, Locale.getDefault()).format(date)
    }
}
