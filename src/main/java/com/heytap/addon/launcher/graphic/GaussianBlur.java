/*
 * Holds one process-wide wrapper around a launcher blur implementation and forwards each blur
 * request to it. The first call to getInstance builds the wrapper: it picks the com.oplus
 * implementation when VersionUtils.greaterOrEqualsToR() is true and the com.oppo one otherwise,
 * and stores only that delegate. Each instance method checks the version again and calls the
 * matching field, so it depends on that check giving the same answer it gave at construction.
 * setScreenWidth is static and calls the platform class directly, without the singleton.
 */
package com.heytap.addon.launcher.graphic;

import android.content.Context;
import android.graphics.Bitmap;

import com.heytap.addon.utils.VersionUtils;

public class GaussianBlur {

    /**
     * Only one of these two fields is ever set, depending on which constructor ran; the other
     * stays null.
     */
    private com.oplus.launcher.graphic.GaussianBlur mOplusGaussianBlur;
    private com.oppo.launcher.graphic.GaussianBlur mOppoGaussianBlur;
    /**
     * This is volatile so that a thread seeing a non-null value in the unlocked check also sees a
     * fully constructed object.
     */
    private static volatile GaussianBlur sInstance;

    private GaussianBlur(com.oplus.launcher.graphic.GaussianBlur oplusGaussianBlur) {
        mOplusGaussianBlur = oplusGaussianBlur;
    }

    private GaussianBlur(com.oppo.launcher.graphic.GaussianBlur oppoGaussianBlur) {
        mOppoGaussianBlur = oppoGaussianBlur;
    }

    public static GaussianBlur getInstance() {
        // The outer check skips the lock once the instance exists. The inner check, made under the
        // lock, stops two threads that both saw null from each building an instance.
        if (sInstance == null) {
            synchronized (GaussianBlur.class) {
                if (sInstance == null) {
                    if (VersionUtils.greaterOrEqualsToR()) {
                        sInstance = new GaussianBlur(com.oplus.launcher.graphic.GaussianBlur.getInstance());
                    } else {
                        sInstance = new GaussianBlur(com.oppo.launcher.graphic.GaussianBlur.getInstance());
                    }
                }
            }
        }
        return sInstance;
    }

    /**
     * The delegate's bitmap is returned as is, with no copy or null check.
     */
    public Bitmap generateGaussianBitmap(final Bitmap bitmap, final boolean isDarkBitmap) {
        if (VersionUtils.greaterOrEqualsToR()) {
            return mOplusGaussianBlur.generateGaussianBitmap(bitmap, isDarkBitmap);
        } else {
            return mOppoGaussianBlur.generateGaussianBitmap(bitmap, isDarkBitmap);
        }
    }

    public Bitmap generateGaussianBitmap(final Bitmap bitmap, final int gaussianType,
                                         final float darkAmount, final boolean isDarkBitmap, final boolean isCutBottom) {
        if (VersionUtils.greaterOrEqualsToR()) {
            return mOplusGaussianBlur.generateGaussianBitmap(bitmap, gaussianType, darkAmount, isDarkBitmap, isCutBottom);
        } else {
            return mOppoGaussianBlur.generateGaussianBitmap(bitmap, gaussianType, darkAmount, isDarkBitmap, isCutBottom);
        }
    }

    public Bitmap generateGaussianBitmap(final Bitmap bitmap, int gaussianType,
                                         final float darkAmount, final boolean isDarkBitmap) {
        if (VersionUtils.greaterOrEqualsToR()) {
            return mOplusGaussianBlur.generateGaussianBitmap(bitmap, gaussianType, darkAmount, isDarkBitmap);
        } else {
            return mOppoGaussianBlur.generateGaussianBitmap(bitmap, gaussianType, darkAmount, isDarkBitmap);
        }
    }

    /**
     * Calls the delegate's Task variant with the same five arguments as the synchronous overload
     * above.
     */
    public Bitmap generateGaussianBitmapTask(final Bitmap bitmap, int gaussianType,
                                             final float darkAmount, final boolean isDarkBitmap, final boolean isCutBottom) {
        if (VersionUtils.greaterOrEqualsToR()) {
            return mOplusGaussianBlur.generateGaussianBitmapTask(bitmap, gaussianType, darkAmount, isDarkBitmap, isCutBottom);
        } else {
            return mOppoGaussianBlur.generateGaussianBitmapTask(bitmap, gaussianType, darkAmount, isDarkBitmap, isCutBottom);
        }
    }

    /**
     * This is static and does not depend on getInstance having been called first.
     */
    public static void setScreenWidth(Context context) {
        if (VersionUtils.greaterOrEqualsToR()) {
            com.oplus.launcher.graphic.GaussianBlur.setScreenWidth(context);
        } else {
            com.oppo.launcher.graphic.GaussianBlur.setScreenWidth(context);
        }
    }
}
