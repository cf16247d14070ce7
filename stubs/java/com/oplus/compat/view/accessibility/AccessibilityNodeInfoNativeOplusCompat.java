// Stand-in for the platform compat SDK's AccessibilityNodeInfoNativeOplusCompat: the Q-era path to a node's real
// class name.
package com.oplus.compat.view.accessibility;

import android.view.accessibility.AccessibilityNodeInfo;

import com.oplus.inner.view.accessibility.AccessibilityNodeInfoWrapper;

public class AccessibilityNodeInfoNativeOplusCompat {
    public static Object getRealClassNameCompat(AccessibilityNodeInfo node) {
        return AccessibilityNodeInfoWrapper.getRealClassName(node);
    }
}
