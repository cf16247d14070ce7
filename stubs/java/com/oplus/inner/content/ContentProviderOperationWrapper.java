// Stand-in for the platform's com.oplus.inner.content.ContentProviderOperationWrapper: the operation's type
// (insert, update, delete, assert...) from the hidden ContentProviderOperation call.
package com.oplus.inner.content;

import android.content.ContentProviderOperation;

public class ContentProviderOperationWrapper {
    public static int getType(ContentProviderOperation operation) {
        return operation.getType();
    }
}
