/*
 * Holds one status code: ON_LINE is 4, the only value defined here.
 */
package com.lanmenix.smartdrive.data

object CertifiedStatus {
    const val ON_LINE = 4
}
