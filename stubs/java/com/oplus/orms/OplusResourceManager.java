// Stand-in for the platform's com.oplus.orms.OplusResourceManager: keeps the active scene actions by handle;
// an action ends when cleared or when its timeout passes.
package com.oplus.orms;

import android.os.SystemClock;

import com.oplus.orms.info.OrmsSaParam;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class OplusResourceManager {
    private static volatile OplusResourceManager sInstance;
    private final Class<?> mClient;
    private final Map<Long, Object[]> mActions = new LinkedHashMap<>();
    private long mNextHandle = 1;

    private OplusResourceManager(Class<?> client) {
        mClient = client;
    }

    public static OplusResourceManager getInstance(Class<?> client) {
        if (sInstance == null) {
            synchronized (OplusResourceManager.class) {
                if (sInstance == null) {
                    sInstance = new OplusResourceManager(client);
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
        mActions.put(handle, new Object[]{param, SystemClock.elapsedRealtime() + param.timeout});
        return handle;
    }

    public synchronized void ormsClrSceneAction(long handle) {
        mActions.remove(handle);
    }

    /** The request behind a handle while it is active, else null. */
    public synchronized OrmsSaParam getActiveSceneAction(long handle) {
        long now = SystemClock.elapsedRealtime();
        Iterator<Map.Entry<Long, Object[]>> it = mActions.entrySet().iterator();
        while (it.hasNext()) {
            if ((Long) it.next().getValue()[1] <= now) {
                it.remove();
            }
        }
        Object[] entry = mActions.get(handle);
        return entry == null ? null : (OrmsSaParam) entry[0];
    }
}
