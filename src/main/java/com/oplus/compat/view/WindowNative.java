/*
 * Lets a Window close on outside touches on L and later, and throws UnSupportedApiVersionException
 * on older versions instead of making the call.
 */
package com.oplus.compat.view;

import android.view.Window;

import com.oplus.compat.utils.util.UnSupportedApiVersionException;
import com.oplus.compat.utils.util.VersionUtils;

public class WindowNative {
    private WindowNative() {
    }

    public static void setCloseOnTouchOutside(Window window, boolean close) throws UnSupportedApiVersionException {
        if (VersionUtils.isL()) {
            window.setCloseOnTouchOutside(close);
            return;
        }
        throw new UnSupportedApiVersionException("not supported before L");
    }
}
