/*
 * Two experimental app modes, each with an int type: compatibility 0, full screen 1.
 */
package com.lanmenix.smartdrive.data

enum class ExperimentalApp(val type: Int) {
    COMPATIBILITY_MODE(0),
    FULL_SCREEN_MODE(1)
}
