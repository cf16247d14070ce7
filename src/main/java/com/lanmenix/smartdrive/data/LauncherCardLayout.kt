/*
 * Two layout sides for launcher cards, right mode declared first, then left.
 */
package com.lanmenix.smartdrive.data

enum class LauncherCardLayout {
    RIGHT_MODE,
    LEFT_MODE
}
