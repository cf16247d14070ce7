/*
 * Two screen size kinds; AppDisplayParams uses FULL when none is given.
 */
package com.lanmenix.smartdrive.data

enum class AppDisplayScreenSizeType {
    FULL, PAD
}
