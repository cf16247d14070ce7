// Stand-in for the platform's com.color.inner.view.WindowManagerWrapper: the docked-stack side and the input
// method's touch region (set by the window manager's side), and the vendor LayoutParams fields (status-bar state,
// home/menu key state), kept beside each LayoutParams object.
package com.color.inner.view;

import android.graphics.Region;
import android.view.WindowManager;

import java.util.Map;
import java.util.WeakHashMap;

public class WindowManagerWrapper {
    public static final int DOCKED_INVALID = -1;
    private static int sDockedStackSide = DOCKED_INVALID;
    private static final Region sImeTouchRegion = new Region();

    public static synchronized int getDockedStackSide() {
        return sDockedStackSide;
    }

    public static synchronized Region getCurrentImeTouchRegion() {
        return new Region(sImeTouchRegion);
    }

    /** The window manager's side: the docked side and the input method's touch region. */
    public static synchronized void setWindowState(int dockedStackSide, Region imeTouchRegion) {
        sDockedStackSide = dockedStackSide;
        sImeTouchRegion.set(imeTouchRegion == null ? new Region() : imeTouchRegion);
    }

    public static class LayoutParamsWrapper {
        private static final Map<WindowManager.LayoutParams, int[]> sFields = new WeakHashMap<>();

        private static int[] fields(WindowManager.LayoutParams attrs) {
            int[] f = sFields.get(attrs);
            if (f == null) {
                f = new int[2];
                sFields.put(attrs, f);
            }
            return f;
        }

        public static int getStatusBarStateByWindowManager(WindowManager.LayoutParams attrs) {
            synchronized (sFields) {
                return fields(attrs)[0];
            }
        }

        public static void setStatusBarStateByWindowManager(WindowManager.LayoutParams attrs, int state) {
            synchronized (sFields) {
                fields(attrs)[0] = state;
            }
        }

        public static int getHomeAndMenuKeyState(WindowManager.LayoutParams attrs) {
            synchronized (sFields) {
                return fields(attrs)[1];
            }
        }

        public static void setHomeAndMenuKeyState(WindowManager.LayoutParams attrs, int state) {
            synchronized (sFields) {
                fields(attrs)[1] = state;
            }
        }
    }
}
