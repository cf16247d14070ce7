package com.lanmenix.smartdrive.media

fun ConnectStatus.isConnecting(): Boolean {
    return this == ConnectStatus.CONNECTING
}

/**
 * INIT, DISCONNECTED and CONNECT_FAILED count as idle. Every other status, CONNECTING included,
 * does not.
 */
fun ConnectStatus.isIdle(): Boolean {
    return when (this) {
        ConnectStatus.INIT, ConnectStatus.DISCONNECTED, ConnectStatus.CONNECT_FAILED -> true
        else -> false
    }
}
