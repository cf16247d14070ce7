// Stand-in for the platform's pre-R com.oppo.launcher.graphic.GaussianBlur: the same blur as
// com.oplus.launcher.graphic.GaussianBlur.
package com.oppo.launcher.graphic;

public class GaussianBlur extends com.oplus.launcher.graphic.GaussianBlur {
    private static volatile GaussianBlur sInstance;

    public static GaussianBlur getInstance() {
        if (sInstance == null) {
            synchronized (GaussianBlur.class) {
                if (sInstance == null) {
                    sInstance = new GaussianBlur();
                }
            }
        }
        return sInstance;
    }
}
