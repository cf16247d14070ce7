// Stand-in for the platform compat SDK's ContentProviderOperationNativeOplusCompat: the Q-era path to an
// operation's type.
package com.oplus.compat.content;

import android.content.ContentProviderOperation;

import com.oplus.inner.content.ContentProviderOperationWrapper;

public class ContentProviderOperationNativeOplusCompat {
    public static Object getTypeForCompat(ContentProviderOperation operation) {
        return ContentProviderOperationWrapper.getType(operation);
    }
}
