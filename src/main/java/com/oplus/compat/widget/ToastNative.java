/*
 * Fetches a Toast's window layout params on P and later by invoking Toast's getWindowParams
 * through a reflected RefMethod, and throws UnSupportedApiVersionException on older versions.
 */
package com.oplus.compat.widget;

import android.view.WindowManager;
import android.widget.Toast;

import com.oplus.compat.utils.util.UnSupportedApiVersionException;
import com.oplus.compat.utils.util.VersionUtils;
import com.oplus.utils.reflect.RefClass;
import com.oplus.utils.reflect.RefMethod;

public class ToastNative {

    private static class ReflectInfo {
        private static RefMethod<WindowManager.LayoutParams> getWindowParams;

        static {
            // Binds the getWindowParams field against Toast once, when ReflectInfo is first used,
            // which happens only inside the P branch.
            RefClass.load(ReflectInfo.class, Toast.class);
        }

        private ReflectInfo() {
        }
    }

    private ToastNative() {
    }

    public static WindowManager.LayoutParams getWindowParams(Toast toast) throws UnSupportedApiVersionException {
        if (VersionUtils.isP()) {
            return (WindowManager.LayoutParams) ReflectInfo.getWindowParams.call(toast);
        }
        throw new UnSupportedApiVersionException("not supported before P");
    }
}
