/*
 * Gives app code one abstract callback for direct-find results that works on both platform sides.
 * The constructor creates a single native callback, R-side or Q-side, as chosen by
 * VersionUtils.greaterOrEqualsToR(). When the platform invokes that callback, the native result is
 * wrapped in an OplusDirectFindResult and passed to the subclass's onDirectInfoFound. The getters
 * hand out the native callback for registration, and the getter for the unused side returns null.
 */
package com.heytap.addon.direct;

import com.color.direct.ColorDirectFindCallback;
import com.color.direct.ColorDirectFindResult;
import com.heytap.addon.utils.VersionUtils;

public abstract class OplusDirectFindCallback {
    private ColorDirectFindCallback mColorDirectFindCallback;
    private com.oplus.direct.OplusDirectFindCallback mOplusDirectFindCallback;

    public OplusDirectFindCallback() {
        if (VersionUtils.greaterOrEqualsToR()) {
            mOplusDirectFindCallback = new com.oplus.direct.OplusDirectFindCallback() {

                @Override
                public void onDirectInfoFound(com.oplus.direct.OplusDirectFindResult result) {
                    com.heytap.addon.direct.OplusDirectFindResult findResult = new com.heytap.addon.direct.OplusDirectFindResult();
                    findResult.setOplusDirectFindResult(result);
                    // The qualified this reaches the outer abstract method; a bare call would
                    // resolve only against the anonymous class's own onDirectInfoFound, whose
                    // parameter type differs.
                    OplusDirectFindCallback.this.onDirectInfoFound(findResult);
                }
            };
        }
        else {
            mColorDirectFindCallback = new ColorDirectFindCallback() {
                @Override
                public void onDirectInfoFound(ColorDirectFindResult result) {
                    com.heytap.addon.direct.OplusDirectFindResult findResult = new com.heytap.addon.direct.OplusDirectFindResult();
                    findResult.setColorDirectFindResult(result);
                    OplusDirectFindCallback.this.onDirectInfoFound(findResult);
                }
            };
        }
    }


    public abstract void onDirectInfoFound(OplusDirectFindResult result);

    public com.oplus.direct.OplusDirectFindCallback getOplusDirectFindCallback() {
        return mOplusDirectFindCallback;
    }

    public ColorDirectFindCallback getColorDirectFindCallback() {
        return mColorDirectFindCallback;
    }
}
