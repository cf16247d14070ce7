// Stand-in for the platform's com.oplus.orms.OplusResourceManager: keeps the active scene actions by handle until
// they are cleared.
package com.oplus.orms;

import com.oplus.orms.info.OrmsSaParam;

import java.util.LinkedHashMap;
import java.util.Map;

public class OplusResourceManager {
    private static volatile OplusResourceManager sInstance;
    private final Map<Long, OrmsSaParam> mActions = new LinkedHashMap<>();
    private long mNextHandle = 1;

    private OplusResourceManager() {
    }

    public static OplusResourceManager getInstance(Class<?> client) {
        if (sInstance == null) {
            synchronized (OplusResourceManager.class) {
                if (sInstance == null) {
                    sInstance = new OplusResourceManager();
                }
            }
        }
        return sInstance;
    }

    /** Starts the action and returns its handle; -1 for a null request. */
    public synchronized long ormsSetSceneAction(OrmsSaParam param) {
        if (param == null) {
            return -1;
        }
        long handle = mNextHandle++;
        mActions.put(handle, param);
        return handle;
    }

    public synchronized void ormsClrSceneAction(long handle) {
        mActions.remove(handle);
    }
}
