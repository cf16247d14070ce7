/*
 * Generic response envelope holding a status code, an optional message and a typed payload.
 */
package com.lanmenix.smartdrive.media.bean

data class ApiResponse<T>(
    val code:Int,
    val msg:String?,
    val data:T?
)
