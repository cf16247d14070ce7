/*
 * Runtime exception whose message names the display id that was not found.
 */
package com.lanmenix.smartdrive.utils

class InvalidDisplayException(private val displayId : Int): RuntimeException() {
    override val message: String
        get() = "Display($displayId) doesn't exist or maybe already destroyed"
}
