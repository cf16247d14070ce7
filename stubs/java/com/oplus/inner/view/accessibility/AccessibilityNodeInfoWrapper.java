// Stand-in for the platform's com.oplus.inner.view.accessibility.AccessibilityNodeInfoWrapper: a node's real view
// class name (the "realClassName" extra when the view reported one, else its class name).
package com.oplus.inner.view.accessibility;

import android.view.accessibility.AccessibilityNodeInfo;

public class AccessibilityNodeInfoWrapper {
    public static final String EXTRA_REAL_CLASS_NAME = "realClassName";

    public static CharSequence getRealClassName(AccessibilityNodeInfo node) {
        if (node == null) {
            return null;
        }
        if (node.hasExtras() && node.getExtras().containsKey(EXTRA_REAL_CLASS_NAME)) {
            return node.getExtras().getCharSequence(EXTRA_REAL_CLASS_NAME);
        }
        return node.getClassName();
    }
}
