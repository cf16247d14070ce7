/*
 * Holds one process-wide Context set by init; context() throws before init.
 */
package com.lanmenix.smartdrive.common

import android.content.Context

private lateinit var application: Context

internal fun init(context: Context) {
    application = context
}

fun context(): Context {
    return application
}
