/*
 * String values naming the two screen size types, "pad" and "full".
 */
package com.lanmenix.smartdrive.data

object CertifiedAppScreenSizeType {
    const val PAD = "pad"
    const val FULL = "full"
}
