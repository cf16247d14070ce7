// Stand-in for the platform's com.color.inner.content.res.ConfigurationWrapper: the vendor fields the platform adds
// to a Configuration (flip font, theme-changed, theme-changed flags, accessible-changed, UX icon config), kept
// beside each Configuration object.
package com.color.inner.content.res;

import android.content.res.Configuration;

import java.util.Map;
import java.util.WeakHashMap;

public class ConfigurationWrapper {
    private static final int FLIP_FONT = 0, THEME_CHANGED = 1, THEME_CHANGED_FLAGS = 2, ACCESSIBLE_CHANGED = 3,
            UX_ICON_CONFIG = 4;
    private static final Map<Configuration, long[]> sExtras = new WeakHashMap<>();

    private static long get(Configuration config, int field) {
        synchronized (sExtras) {
            long[] extras = sExtras.get(config);
            return extras == null ? 0 : extras[field];
        }
    }

    private static void set(Configuration config, int field, long value) {
        synchronized (sExtras) {
            long[] extras = sExtras.get(config);
            if (extras == null) {
                extras = new long[5];
                sExtras.put(config, extras);
            }
            extras[field] = value;
        }
    }

    public static int getFlipFont(Configuration config) {
        return (int) get(config, FLIP_FONT);
    }

    public static int getThemeChanged(Configuration config) {
        return (int) get(config, THEME_CHANGED);
    }

    public static void setThemeChanged(Configuration config, int themeChanged) {
        set(config, THEME_CHANGED, themeChanged);
    }

    public static long getThemeChangedFlags(Configuration config) {
        return get(config, THEME_CHANGED_FLAGS);
    }

    public static void setThemeChangedFlags(Configuration config, long flags) {
        set(config, THEME_CHANGED_FLAGS, flags);
    }

    public static int getAccessibleChanged(Configuration config) {
        return (int) get(config, ACCESSIBLE_CHANGED);
    }

    public static void setAccessibleChanged(Configuration config, int accessibleChanged) {
        set(config, ACCESSIBLE_CHANGED, accessibleChanged);
    }

    public static long getUxIconConfig(Configuration config) {
        return get(config, UX_ICON_CONFIG);
    }

    public static void setUxIconConfig(Configuration config, long uxIconConfig) {
        set(config, UX_ICON_CONFIG, uxIconConfig);
    }
}
