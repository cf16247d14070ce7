/*
 * Returns the operation type of a ContentProviderOperation by choosing a source from VersionUtils
 * checks: the platform's own getType, an inner wrapper, or a compat class. Versions matching none
 * of them raise UnSupportedApiVersionException.
 */
package com.oplus.compat.content;

import android.content.ContentProviderOperation;

import com.oplus.compat.utils.util.UnSupportedApiVersionException;
import com.oplus.compat.utils.util.VersionUtils;
import com.oplus.inner.content.ContentProviderOperationWrapper;

/**
 * Class：{android.content.ContentProviderOperation}
 *
 */
public class ContentProviderOperationNative {
    /**
     * Private, so the class is used only through its static methods.
     */
    private ContentProviderOperationNative() {
    }

    /**
     * 用于获取ContentProviderOperation 类中getType函数操作码类型
     *@param contentProviderOperation ContentProviderOperation object
     *@return the type
     */
    public static int getType(ContentProviderOperation contentProviderOperation)
            throws UnSupportedApiVersionException{
        // Checks run in this order and the first match wins.
        if (VersionUtils.isS()) {
            return contentProviderOperation.getType();
        } else if (VersionUtils.isOsVersion11_3()) {
            return ContentProviderOperationWrapper.getType(contentProviderOperation);
        } else if(VersionUtils.isQ()) {
            // The compat result is an Object, so this cast unboxes it. Anything other than an
            // Integer throws ClassCastException, and null throws NullPointerException.
            return (int) getTypeForCompat(contentProviderOperation);
        }
        throw new UnSupportedApiVersionException();
    }

    /**
     * Get the operation type through the compat class.
     * @return the type
     */
    private static Object getTypeForCompat(ContentProviderOperation contentProviderOperation){
        return ContentProviderOperationNativeOplusCompat.getTypeForCompat(contentProviderOperation);
    }
}
