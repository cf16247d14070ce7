/*
 * Snapshot of one running app's identifiers, display and main process.
 */
package com.lanmenix.smartdrive.media.internal

data class OCarAppStack(
    val id: String,
    val identifierCode: Int,
    val packageName: String,
    val displayId: Int,
    val mainPid: Int
)
