// Stand-in for the platform's com.oplus.launcher.graphic.GaussianBlur: blurs a bitmap (downscaled by 4, three
// box-blur passes, which approximate a Gaussian, scaled back up), optionally darkened and with the bottom
// quarter cut off. gaussianType is the blur radius in downscaled pixels (0 or less: the default 8). When a
// screen width was set, the result is scaled to that width.
package com.oplus.launcher.graphic;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

public class GaussianBlur {
    public static final int DEFAULT_RADIUS = 8;
    public static final float DEFAULT_DARK_AMOUNT = 0.3f;
    private static final int SCALE = 4;
    private static volatile GaussianBlur sInstance;
    private static int sScreenWidth;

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

    public static void setScreenWidth(Context context) {
        sScreenWidth = context.getResources().getDisplayMetrics().widthPixels;
    }

    public Bitmap generateGaussianBitmap(Bitmap bitmap, boolean isDarkBitmap) {
        return generateGaussianBitmap(bitmap, 0, DEFAULT_DARK_AMOUNT, isDarkBitmap, false);
    }

    public Bitmap generateGaussianBitmap(Bitmap bitmap, int gaussianType, float darkAmount, boolean isDarkBitmap) {
        return generateGaussianBitmap(bitmap, gaussianType, darkAmount, isDarkBitmap, false);
    }

    public Bitmap generateGaussianBitmapTask(Bitmap bitmap, int gaussianType, float darkAmount,
            boolean isDarkBitmap, boolean isCutBottom) {
        return generateGaussianBitmap(bitmap, gaussianType, darkAmount, isDarkBitmap, isCutBottom);
    }

    public Bitmap generateGaussianBitmap(Bitmap bitmap, int gaussianType, float darkAmount, boolean isDarkBitmap,
            boolean isCutBottom) {
        if (bitmap == null || bitmap.getWidth() == 0 || bitmap.getHeight() == 0) {
            return null;
        }
        Bitmap source = bitmap;
        if (isCutBottom && bitmap.getHeight() >= 4) {
            source = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight() * 3 / 4);
        }
        int w = Math.max(1, source.getWidth() / SCALE);
        int h = Math.max(1, source.getHeight() / SCALE);
        Bitmap small = Bitmap.createScaledBitmap(source, w, h, true).copy(Bitmap.Config.ARGB_8888, true);
        int[] pixels = new int[w * h];
        small.getPixels(pixels, 0, w, 0, 0, w, h);
        int radius = gaussianType > 0 ? gaussianType : DEFAULT_RADIUS;
        for (int pass = 0; pass < 3; pass++) {
            pixels = boxBlur(pixels, w, h, radius, true);
            pixels = boxBlur(pixels, w, h, radius, false);
        }
        if (isDarkBitmap) {
            float keep = 1f - Math.max(0f, Math.min(1f, darkAmount));
            for (int i = 0; i < pixels.length; i++) {
                int c = pixels[i];
                pixels[i] = Color.argb(Color.alpha(c), (int) (Color.red(c) * keep), (int) (Color.green(c) * keep),
                        (int) (Color.blue(c) * keep));
            }
        }
        small.setPixels(pixels, 0, w, 0, 0, w, h);
        int outW = sScreenWidth > 0 ? sScreenWidth : source.getWidth();
        int outH = Math.max(1, Math.round(source.getHeight() * (outW / (float) source.getWidth())));
        Bitmap out = Bitmap.createBitmap(outW, outH, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        canvas.drawBitmap(Bitmap.createScaledBitmap(small, outW, outH, true), 0, 0, null);
        return out;
    }

    /** One box-blur pass along rows (horizontal) or columns. */
    private static int[] boxBlur(int[] in, int w, int h, int radius, boolean horizontal) {
        int[] out = new int[in.length];
        int lines = horizontal ? h : w;
        int len = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < len; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                for (int k = Math.max(0, i - radius); k <= Math.min(len - 1, i + radius); k++) {
                    int c = in[horizontal ? line * w + k : k * w + line];
                    a += Color.alpha(c);
                    r += Color.red(c);
                    g += Color.green(c);
                    b += Color.blue(c);
                    n++;
                }
                out[horizontal ? line * w + i : i * w + line] = Color.argb(a / n, r / n, g / n, b / n);
            }
        }
        return out;
    }
}
