/*
 * Reads a node's real class name from a source chosen by OS version: the node's extras on S and
 * later, AccessibilityNodeInfoWrapper on OS 11.3, and the OplusCompat helper on Q, otherwise
 * throwing UnSupportedApiVersionException.
 */
package com.oplus.compat.view.accessibility;

import android.view.accessibility.AccessibilityNodeInfo;

import com.oplus.compat.utils.util.UnSupportedApiVersionException;
import com.oplus.compat.utils.util.VersionUtils;
import com.oplus.inner.view.accessibility.AccessibilityNodeInfoWrapper;

public class AccessibilityNodeInfoNative {
    private AccessibilityNodeInfoNative() {
    }

    public static CharSequence getRealClassName(AccessibilityNodeInfo accessibilityNodeInfo) throws UnSupportedApiVersionException {
        if (VersionUtils.isS()) {
            // A null node, a node without extras, or extras without the realClassName key all give
            // null here rather than an exception.
            if (accessibilityNodeInfo != null && accessibilityNodeInfo.hasExtras()) {
                return accessibilityNodeInfo.getExtras().getCharSequence("realClassName");
            }
            return null;
        } else if (VersionUtils.isOsVersion11_3()) {
            return AccessibilityNodeInfoWrapper.getRealClassName(accessibilityNodeInfo);
        } else {
            if (VersionUtils.isQ()) {
                return (CharSequence) getRealClassNameCompat(accessibilityNodeInfo);
            }
            throw new UnSupportedApiVersionException("not supported before Q");
        }
    }

    private static Object getRealClassNameCompat(AccessibilityNodeInfo accessibilityNodeInfo) {
        return AccessibilityNodeInfoNativeOplusCompat.getRealClassNameCompat(accessibilityNodeInfo);
    }
}
