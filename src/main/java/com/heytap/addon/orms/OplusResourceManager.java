/*
 * Singleton facade over the platform resource manager. On R and above it wraps the manager
 * obtained for the given class; below R it holds none. Below R both scene-action methods do
 * nothing, and ormsSetSceneAction returns -1. The handle returned by ormsSetSceneAction is the
 * value ormsClrSceneAction takes back.
 */
package com.heytap.addon.orms;

import com.heytap.addon.orms.info.OrmsSaParam;
import com.heytap.addon.utils.VersionUtils;

public class OplusResourceManager {
    private static volatile OplusResourceManager sInstance;
    private com.oplus.orms.OplusResourceManager mOplusResourceManager;

    /**
     * Only the first call's cls is passed on; later calls return the existing instance regardless
     * of their argument.
     */
    public static OplusResourceManager getInstance(Class cls) {
        if (sInstance == null) {
            synchronized (OplusResourceManager.class) {
                if (sInstance == null) {
                    if (VersionUtils.greaterOrEqualsToR()) {
                        sInstance = new OplusResourceManager(com.oplus.orms.OplusResourceManager.getInstance(cls));
                    } else {
                        sInstance = new OplusResourceManager();
                    }
                }
            }
        }
        return sInstance;
    }

    private OplusResourceManager() {
    }

    protected OplusResourceManager(com.oplus.orms.OplusResourceManager manager) {
        this.mOplusResourceManager = manager;
    }

    /**
     * Clear scene action previously set
     */
    public void ormsClrSceneAction(long scene_reqhandle) {
        if (VersionUtils.greaterOrEqualsToR()) {
            mOplusResourceManager.ormsClrSceneAction(scene_reqhandle);
        }
    }

    /**
     * Set scene action
     */
    public long ormsSetSceneAction(OrmsSaParam ormsSaParam) {
        if (VersionUtils.greaterOrEqualsToR()) {
            // Unwraps the R-side parameter, which OrmsSaParam supplies only on R and above.
            return mOplusResourceManager.ormsSetSceneAction(ormsSaParam.getOrmsSaParam());
        }
        // -1 signals that no scene action was set, so callers have no real handle to clear.
        return -1;
    }
}
