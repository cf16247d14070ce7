// Stand-in for the platform's com.oplus.oshare.IOplusOshareInitListener: told when the share engine is up or down.
package com.oplus.oshare;

public interface IOplusOshareInitListener {
    void onShareInit();

    void onShareUninit();
}
