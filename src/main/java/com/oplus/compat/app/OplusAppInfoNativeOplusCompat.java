/*
 * Reads six values from an app-info object passed in as a plain Object, using reflection handles
 * held as static fields in the nested ReflectInfo class; each public method returns one value as
 * an Object.
 */
package com.oplus.compat.app;

import android.os.Bundle;

import com.oplus.utils.reflect.RefBoolean;
import com.oplus.utils.reflect.RefClass;
import com.oplus.utils.reflect.RefInt;
import com.oplus.utils.reflect.RefObject;

public class OplusAppInfoNativeOplusCompat {
    private static class ReflectInfo {
        private static RefInt displayId;
        private static RefObject<Bundle> extension;
        private static RefBoolean isRootActivity;
        private static RefObject<String> launchedFromPackage;
        private static RefInt orientation;
        private static RefInt userId;

        static {
            // Runs once, on the first use of ReflectInfo; no field is assigned anywhere else in
            // this file, so every getter relies on this load having set the field of the same
            // name.
            RefClass.load(ReflectInfo.class, "com.color.app.ColorAppInfo");
        }
    }

    public static Object initDisplayIdForQ(Object obj) {
        return ReflectInfo.displayId.get(obj);
    }

    public static Object initOrientationForQ(Object obj) {
        return ReflectInfo.orientation.get(obj);
    }

    public static Object initUserIdForQ(Object obj) {
        return ReflectInfo.userId.get(obj);
    }

    public static Object initLaunchedFromPackageForQ(Object obj) {
        return ReflectInfo.launchedFromPackage.get(obj);
    }

    public static Object initRootActivityForQ(Object obj) {
        return ReflectInfo.isRootActivity.get(obj);
    }

    public static Object initExtensionForQ(Object obj) {
        return ReflectInfo.extension.get(obj);
    }
}
