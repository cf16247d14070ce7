// Stand-in for the platform's pre-R com.color.oshare.IColorOshareInitListener: told when the share engine is up or down.
package com.color.oshare;

public interface IColorOshareInitListener {
    void onShareInit();

    void onShareUninit();
}
