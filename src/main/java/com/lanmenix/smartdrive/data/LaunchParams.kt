/*
 * All four launch details default to null; @JvmOverloads gives Java callers constructors that
 * leave off trailing arguments.
 */
package com.lanmenix.smartdrive.data

import com.google.gson.JsonObject

data class LaunchParams @JvmOverloads constructor(
    val className: String? = null,
    val actionName: String? = null,
    val categoryName: String? = null,
    val port: JsonObject? = null
)
