// Stand-in for the platform's settings library class
// com.oplus.settingslib.messageentry.MessageEntryAgent: hands entries to the settings app. The
// settings app is a host here: the entries it holds are kept in memory, keyed by package and id.
package com.oplus.settingslib.messageentry;

import android.content.Context;
import android.os.Build;

import java.util.LinkedHashMap;
import java.util.Map;

public class MessageEntryAgent {
    private static final Map<String, MessageEntry> sEntries = new LinkedHashMap<>();

    private static String key(String packageName, String entryId) {
        return packageName + "/" + entryId;
    }

    /**
     * Stores the entry (replacing one with the same package and id) and returns true; an entry
     * whose Android version limits exclude this device is refused with false.
     */
    public static boolean sendMessage(Context context, MessageEntry entry) {
        if (entry == null || entry.getEntryId() == null || entry.getPackageName() == null) {
            return false;
        }
        int sdk = Build.VERSION.SDK_INT;
        if ((entry.getMinAndroidVersion() >= 0 && sdk < entry.getMinAndroidVersion())
                || (entry.getMaxAndroidVersion() >= 0 && sdk > entry.getMaxAndroidVersion())) {
            return false;
        }
        synchronized (sEntries) {
            sEntries.put(key(entry.getPackageName(), entry.getEntryId()), entry);
        }
        return true;
    }

    /** Removes the entry; true when there was one. */
    public static boolean deleteMessage(Context context, String entryId, String packageName) {
        synchronized (sEntries) {
            return sEntries.remove(key(packageName, entryId)) != null;
        }
    }

    /** The entry the settings app holds for this package and id, or null. */
    public static MessageEntry getMessage(Context context, String entryId, String packageName) {
        synchronized (sEntries) {
            return sEntries.get(key(packageName, entryId));
        }
    }
}
