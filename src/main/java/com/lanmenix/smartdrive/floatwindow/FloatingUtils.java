/*
 * Static helpers for the floating window. They add shadows to item icons, start and stop the
 * floating window service with show or hide actions, and read a screen hole rectangle from a
 * system property.
 */
package com.lanmenix.smartdrive.floatwindow;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.OplusSystemProperties;
import android.text.TextUtils;

import com.lanmenix.smartdrive.R;
import com.lanmenix.smartdrive.utils.CommonUtils;
import com.lanmenix.smartdrive.utils.LogUtils;

public class FloatingUtils {

    private static final String TAG = "FloatingUtils";

    /**
     * 为图标添加阴影效果
     *
     * @param context  ctx
     * @param drawable 待处理icon
     * @return 处理后的icon
     */
    public static Drawable addShadowToDrawable(Context context, Drawable drawable) {
        if (drawable == null) {
            LogUtils.w(TAG, "addShadowToDrawable, drawable is null!");
            return null;
        }
        // The shadow radius sets both the blur radius and the margin added on each side of the
        // icon.
        int shadowRadius = context.getResources()
                .getDimensionPixelSize(R.dimen.float_panel_item_shadow_radius);
        int shadowColor = context.getResources().getColor(R.color.app_icon_shadow_color,
                context.getTheme());
        // Checked after the color is read; a zero or negative radius returns the icon unchanged.
        if (shadowRadius <= 0) {
            LogUtils.w(TAG, "addShadowToDrawable, shadowRadius is 0, don't need draw shadow!");
            return drawable;
        }
        // Only bitmap drawables get a shadow; vector and other drawables are returned as they are.
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            final Paint paint = new Paint();
            paint.setMaskFilter(new BlurMaskFilter(shadowRadius, BlurMaskFilter.Blur.NORMAL));
            paint.setColor(shadowColor);
            // Example: a 96x96 bitmap with radius 8 gives a 112x112 canvas, with the icon drawn at
            // (8,8) so the blur has 8 pixels of room on every side.
            Bitmap newbit = Bitmap.createBitmap(bitmap.getWidth() + shadowRadius * 2,
                    bitmap.getHeight() + shadowRadius * 2, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(newbit);
            // extractAlpha keeps only the icon's shape. Painting that shape with the blur filter
            // and shadow color draws the shadow, and the original bitmap is then drawn over it at
            // the same offset.
            canvas.drawBitmap(bitmap.extractAlpha(), shadowRadius, shadowRadius, paint);
            canvas.drawBitmap(bitmap, shadowRadius, shadowRadius, null);
            drawable = new BitmapDrawable(context.getResources(), newbit);
        }
        return drawable;
    }

    public static void showFloatWindow(Context context, boolean driving) {
        startFloatWindowService(context, "show_float_window", driving);
    }

    /**
     * The hide action is sent only when CommonUtils reports that permissions passed; the show
     * action has no such check.
     */
    public static void hideFloatWindow(Context context) {
        if (CommonUtils.INSTANCE.isPassPermissions()) {
            startFloatWindowService(context, "hide_float_window", false);
        }
    }

    /**
     * Sends the action and the driving flag to the service through startForegroundService, which
     * expects the service to call startForeground soon after. A null context, or any exception
     * thrown while starting, is logged and dropped.
     */
    private static void startFloatWindowService(Context context, String action, boolean driving) {
        try {
            if (context == null) {
                LogUtils.d(TAG, "jdoe startFloatWindowService failed ,context is null");
                return;
            }
            Intent intent = new Intent(context, DriveModeFloatWindowService.class);
            intent.setAction(action);
            intent.putExtra("data_float_front", driving);
            context.startForegroundService(intent);
        } catch (Exception e) {
            LogUtils.d(TAG, "startFloatWindowService" + e.getMessage());
        }
    }

    public static void stopFloatWindowService(Context context) {
        Intent intent = new Intent(context, DriveModeFloatWindowService.class);
        context.stopService(intent);
    }

    private static String getSystemScreenHoleProperties() {
        return OplusSystemProperties.get("ro.oplus.display.screenhole.positon", "");
    }

    /**
     * Expects the property in the form left,top:right,bottom; for example "10,20:50,60" gives
     * Rect(10,20,50,60). An empty value, too few parts or non-numeric parts return null, because
     * every failure inside the try is caught.
     */
    public static Rect parseScreenHolePosition() {
        String screenholePos = getSystemScreenHoleProperties();
        if (TextUtils.isEmpty(screenholePos)) {
            return null;
        }
        int left, top, right, bottom;
        try {
            String[] positions = screenholePos.split(":");
            String[] sub_1, sub_2;
            sub_1 = positions[0].split(",");
            sub_2 = positions[1].split(",");
            left = Integer.parseInt(sub_1[0]);
            top = Integer.parseInt(sub_1[1]);
            right = Integer.parseInt(sub_2[0]);
            bottom = Integer.parseInt(sub_2[1]);
        } catch (Exception e) {
            return null;
        }

        return new Rect(left, top, right, bottom);
    }

}
