// Stand-in for the platform's com.oplus.providers.AppSettings: the vendor's settings table for
// apps; its System part is kept in Settings.System.
package com.oplus.providers;

import android.content.ContentResolver;
import android.provider.Settings;

public final class AppSettings {
    private AppSettings() {
    }

    public static final class System {
        private System() {
        }

        public static String getString(ContentResolver resolver, String name) {
            return Settings.System.getString(resolver, name);
        }

        public static boolean putString(ContentResolver resolver, String name, String value) {
            return Settings.System.putString(resolver, name, value);
        }

        public static int getInt(ContentResolver resolver, String name)
                throws Settings.SettingNotFoundException {
            return Settings.System.getInt(resolver, name);
        }

        public static boolean putInt(ContentResolver resolver, String name, int value) {
            return Settings.System.putInt(resolver, name, value);
        }
    }
}
