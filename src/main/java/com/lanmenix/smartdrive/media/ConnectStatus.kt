package com.lanmenix.smartdrive.media

/**
 * Connection states. INIT comes before any connection attempt.
 */
enum class ConnectStatus {
    /**
     * Initial state.
     */
    INIT,

    /**
     * Connected.
     */
    CONNECTED,

    /**
     * Connecting.
     */
    CONNECTING,

    /**
     * Disconnected.
     */
    DISCONNECTED,

    /**
     * Suspended.
     */
    SUSPENDED,

    /**
     * Connection failed.
     */
    CONNECT_FAILED
}
