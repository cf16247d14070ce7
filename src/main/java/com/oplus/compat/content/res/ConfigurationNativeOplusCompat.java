/*
 * Static accessors for vendor-specific values carried by an android.content.res.Configuration:
 * flip font, theme-changed state and flags, accessibility change and UX icon config. Most calls
 * delegate directly to ConfigurationWrapper static methods and return results as Object. One
 * flip-font variant instead reaches the value reflectively. It goes through two lazily initialized
 * holder classes that bind fields on Configuration and on an extra configuration class named by
 * string.
 */
package com.oplus.compat.content.res;

import android.content.res.Configuration;

import com.color.inner.content.res.ConfigurationWrapper;
import com.oplus.utils.reflect.RefClass;
import com.oplus.utils.reflect.RefInt;
import com.oplus.utils.reflect.RefObject;

public class ConfigurationNativeOplusCompat {

    private static class ReflectExtraConfigurationTypeInfo {
        static {
            // The target class is named by string, so it is resolved only when this holder is
            // first initialized, on the first getFlipFontNCompat call.
            RefClass.load(ReflectExtraConfigurationTypeInfo.class, "oppo.content.res.OppoExtraConfiguration");
        }

        private static RefInt mFlipFont;
    }

    private static class ReflectInfo {
        static {
            RefClass.load(ReflectInfo.class, Configuration.class);
        }

        private static RefObject<Object> mOppoExtraConfiguration;
    }

    public static Object getFlipFontQCompat(Configuration config) {
        return ConfigurationWrapper.getFlipFont(config);
    }

    // Reads the flip font from the extra configuration object attached to the Configuration
    public static Object getFlipFontNCompat(Configuration config) {
        // The holders initialize in this order on the first call, ReflectInfo and then
        // ReflectExtraConfigurationTypeInfo. The int read from the extra object is boxed when it
        // is returned as Object.
        Object extObj = ReflectInfo.mOppoExtraConfiguration.get(config);
        return ReflectExtraConfigurationTypeInfo.mFlipFont.get(extObj);
    }

    public static Object getThemeChangedCompat(Configuration config) {
        return ConfigurationWrapper.getThemeChanged(config);
    }

    public static void getThemeChangedCompat(Configuration config, int themeChanged) {
        ConfigurationWrapper.setThemeChanged(config, themeChanged);
    }

    public static Object getThemeChangedFlagsCompat(Configuration config) {
        return ConfigurationWrapper.getThemeChangedFlags(config);
    }

    public static void setThemeChangedFlagsCompat(Configuration config, long themeChangedFlags) {
        ConfigurationWrapper.setThemeChangedFlags(config, themeChangedFlags);
    }

    public static Object getAccessibleChangedCompat(Configuration config) {
        return ConfigurationWrapper.getAccessibleChanged(config);
    }

    public static void setAccessibleChangedCompat(Configuration config, int accessibleChanged) {
        ConfigurationWrapper.setAccessibleChanged(config, accessibleChanged);
    }

    public static Object getUxIconConfigCompat(Configuration config) {
        return ConfigurationWrapper.getUxIconConfig(config);
    }

    public static void setUxIconConfigCompat(Configuration config, long uxiconConfig) {
        ConfigurationWrapper.setUxIconConfig(config, uxiconConfig);
    }
}
