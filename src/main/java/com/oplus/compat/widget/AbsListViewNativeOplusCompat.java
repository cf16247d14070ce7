/*
 * Drives springback and fling mode on an AbsListView in two ways: the ForQ methods go through
 * RefMethod fields filled by reflection against AbsListViewWrapper, while the RCompat and QCompat
 * methods call AbsListViewWrapper directly.
 */
package com.oplus.compat.widget;

import android.widget.AbsListView;

import com.color.inner.widget.AbsListViewWrapper;
import com.oplus.utils.reflect.RefClass;
import com.oplus.utils.reflect.RefMethod;

public class AbsListViewNativeOplusCompat {
    private static class ReflectWrapperInfo {
        private static RefMethod<Void> colorStartSpringback;
        private static RefMethod<Void> setOppoFlingMode;

        static {
            // Runs once, the first time ReflectWrapperInfo is touched, so only the ForQ methods
            // trigger the reflective load and the direct methods never do.
            RefClass.load(ReflectWrapperInfo.class, AbsListViewWrapper.class);
        }

        private ReflectWrapperInfo() {
        }
    }

    public static void oplusStartSpringbackForQ(AbsListView absListView) {
        // Null goes in the receiver slot, as for a static method, and the list is passed as the
        // first argument.
        ReflectWrapperInfo.colorStartSpringback.call((Object) null, absListView);
    }

    public static void setOplusFlingModeForQ(AbsListView absListView, int mode) {
        // The mode is boxed because RefMethod.call takes its arguments as Objects.
        ReflectWrapperInfo.setOppoFlingMode.call((Object) null, absListView, Integer.valueOf(mode));
    }

    public static void oplusStartSpringbackRCompat(AbsListView absListView) {
        AbsListViewWrapper.oplusStartSpringback(absListView);
    }

    public static Object getTouchModeQCompat(AbsListView absListView) {
        return AbsListViewWrapper.getTouchMode(absListView);
    }

    public static void setOplusFlingModeRCompat(AbsListView absListView, int mode) {
        AbsListViewWrapper.setOplusFlingMode(absListView, mode);
    }
}
