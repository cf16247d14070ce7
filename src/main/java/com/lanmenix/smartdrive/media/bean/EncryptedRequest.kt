/*
 * Mutable holder that pairs a key string with a content string.
 */
package com.lanmenix.smartdrive.media.bean

data class EncryptedRequest(
    var key:String,
    var content:String
)
