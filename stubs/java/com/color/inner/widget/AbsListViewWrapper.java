// Stand-in for the platform's com.color.inner.widget.AbsListViewWrapper: the list's touch mode (its hidden
// field), the vendor fling mode kept beside each list, and "spring back", which returns an over-scrolled list to
// its resting position.
package com.color.inner.widget;

import android.widget.AbsListView;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.WeakHashMap;

public class AbsListViewWrapper {
    private static final Map<AbsListView, Integer> sFlingModes = new WeakHashMap<>();

    public static void oplusStartSpringback(AbsListView listView) {
        if (listView.getScrollY() != 0 || listView.getScrollX() != 0) {
            listView.scrollTo(0, 0);
        }
    }

    public static int getTouchMode(AbsListView listView) {
        try {
            Field field = AbsListView.class.getDeclaredField("mTouchMode");
            field.setAccessible(true);
            return field.getInt(listView);
        } catch (ReflectiveOperationException e) {
            return -1;
        }
    }

    public static void setOplusFlingMode(AbsListView listView, int mode) {
        synchronized (sFlingModes) {
            sFlingModes.put(listView, mode);
        }
    }

    /** Older name of oplusStartSpringback (found by reflection). */
    public static void colorStartSpringback(AbsListView listView) {
        oplusStartSpringback(listView);
    }

    /** Older name of setOplusFlingMode (found by reflection). */
    public static void setOppoFlingMode(AbsListView listView, int mode) {
        setOplusFlingMode(listView, mode);
    }
}
