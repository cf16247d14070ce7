/*
 * Three install states: installed, not installed, or installed but needing an update.
 */
package com.lanmenix.smartdrive.data

enum class InstallState {
    INSTALLED,
    NOT_INSTALLED,
    NEED_UPDATE
}
