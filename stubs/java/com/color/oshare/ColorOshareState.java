// Stand-in for the platform's pre-R com.color.oshare.ColorOshareState: where a nearby-share device stands in a transfer.
package com.color.oshare;

public enum ColorOshareState {
    IDLE, READY, TRANSITING, TRANSIT_SUCCESS, TRANSIT_FAILED, BUSY, CANCEL
}
