/*
 * Response envelope holding a status code, an optional message and a string payload.
 */
package com.lanmenix.smartdrive.media.bean

data class ApiEncryptResponse(
    val code:Int,
    val msg:String?,
    val data:String?
)
