// Stand-in for the platform's com.oplus.oshare.OplusOshareState: where a nearby-share device stands in a transfer.
package com.oplus.oshare;

public enum OplusOshareState {
    IDLE, READY, TRANSITING, TRANSIT_SUCCESS, TRANSIT_FAILED, BUSY, CANCEL
}
