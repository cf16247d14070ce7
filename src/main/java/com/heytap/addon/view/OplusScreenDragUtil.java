/*
 * Reports the screen-drag state and its geometry. Each static call goes to
 * android.view.OplusScreenDragUtil when VersionUtils reports R or later, and to OppoScreenDragUtil
 * otherwise. No state is kept here, and the platform value is returned unchanged.
 */
package com.heytap.addon.view;

import android.view.OppoScreenDragUtil;

import com.heytap.addon.utils.VersionUtils;

public class OplusScreenDragUtil {
    /**
     * The version check runs on every call rather than once, so each method is independent of call
     * order and of the others.
     */
    public static boolean isDragState() {
        if (VersionUtils.greaterOrEqualsToR()) {
            return android.view.OplusScreenDragUtil.isDragState();
        }
        return OppoScreenDragUtil.isDragState();
    }

    public static int getOffsetX() {
        if (VersionUtils.greaterOrEqualsToR()) {
            return android.view.OplusScreenDragUtil.getOffsetX();
        }
        return OppoScreenDragUtil.getOffsetX();
    }

    public static int getOffsetY() {
        if (VersionUtils.greaterOrEqualsToR()) {
            return android.view.OplusScreenDragUtil.getOffsetY();
        }
        return OppoScreenDragUtil.getOffsetY();
    }

    public static float getScale() {
        if (VersionUtils.greaterOrEqualsToR()) {
            return android.view.OplusScreenDragUtil.getScale();
        }
        return OppoScreenDragUtil.getScale();
    }

    public static int getWidth() {
        if (VersionUtils.greaterOrEqualsToR()) {
            return android.view.OplusScreenDragUtil.getWidth();
        }
        return OppoScreenDragUtil.getWidth();
    }

    public static int getHeight() {
        if (VersionUtils.greaterOrEqualsToR()) {
            return android.view.OplusScreenDragUtil.getHeight();
        }
        return OppoScreenDragUtil.getHeight();
    }

    /**
     * Passes the coordinate to the selected platform class and returns its result. This wrapper
     * adds no arithmetic of its own, so any offset or scaling comes from that class.
     */
    public static float getOffsetPosX(float x) {
        if (VersionUtils.greaterOrEqualsToR()) {
            return android.view.OplusScreenDragUtil.getOffsetPosX(x);
        }
        return OppoScreenDragUtil.getOffsetPosX(x);
    }

    public static float getOffsetPosY(float y) {
        if (VersionUtils.greaterOrEqualsToR()) {
            return android.view.OplusScreenDragUtil.getOffsetPosY(y);
        }
        return OppoScreenDragUtil.getOffsetPosY(y);
    }
}
