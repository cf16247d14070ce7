/*
 * Launch types as an enum; the ordinals 0 and 1 match CertifiedAppLaunchType's integer codes.
 */
package com.lanmenix.smartdrive.data

enum class LaunchType {
    VIRTUAL_DISPLAY,
    MEDIA_BROWSER_SERVICE
}
