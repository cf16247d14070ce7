/*
 * Reads an integer system property through the oplus SystemProperties wrapper, passing def as the
 * fallback value.
 */
package com.lanmenix.smartdrive.media.ablity

import com.oplus.wrapper.os.SystemProperties
import kotlin.jvm.JvmStatic

object SystemPropertiesCompat {
    @JvmStatic
    fun getInt(key:String,def:Int):Int{
        return SystemProperties.getInt(key,def)
    }
}
