/*
 * Integer codes for the two launch types: virtual display 0 and media browser service 1.
 */
package com.lanmenix.smartdrive.data

object CertifiedAppLaunchType {
    const val VIRTUAL_DISPLAY = 0
    const val MEDIA_BROWSER_SERVICE = 1
}
