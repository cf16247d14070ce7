// Stand-in for the platform's android.os.customize.OplusCustomizeRestrictionManager: the activities a device
// administrator barred from floating windows.
package android.os.customize;

import android.content.ComponentName;
import android.content.Context;

import java.util.HashSet;
import java.util.Set;

public class OplusCustomizeRestrictionManager {
    private static volatile OplusCustomizeRestrictionManager sInstance;
    private final Set<ComponentName> mFloatTaskDisabled = new HashSet<>();

    public static OplusCustomizeRestrictionManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (OplusCustomizeRestrictionManager.class) {
                if (sInstance == null) {
                    sInstance = new OplusCustomizeRestrictionManager();
                }
            }
        }
        return sInstance;
    }

    public synchronized boolean isFloatTaskDisabled(ComponentName activityName) {
        return mFloatTaskDisabled.contains(activityName);
    }

    public synchronized void setFloatTaskDisabled(ComponentName activityName, Boolean disabled) {
        if (disabled != null && disabled) {
            mFloatTaskDisabled.add(activityName);
        } else {
            mFloatTaskDisabled.remove(activityName);
        }
    }
}
