package com.oplus.compat.content;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.UserHandle;

import com.color.inner.content.ContextWrapper;

/**
 * Class : ContextNative Compat class
 *
 */
public class ContextNativeOplusCompat {
    /**
     *start an activity as the given user.
     *@param context Context
     *@param intent Intent
     *@param options Options
     *@param userId Userhandle Object
     */
    public static void startActivityAsUserForCompat(Context context, Intent intent, Bundle options,
            UserHandle userId) {
        // Both overloads forward straight to ContextWrapper; this one also passes the options
        // Bundle through unchanged.
        ContextWrapper.startActivityAsUser(context, intent, options, userId);
    }

    /**
     *start an activity as the given user.
     *@param context Context
     *@param intent Intent
     *@param userId Userhandle Object
     */
    public static void startActivityAsUserForCompat(Context context, Intent intent,UserHandle userId) {
        ContextWrapper.startActivityAsUser(context, intent, userId);
    }

    /**
    *getDisplayForCompat
    *@param context Context
    *@return Display of the context
    */
    public static Object getDisplayForCompat(Context context) {
        // Returned as Object, so callers must cast it to the type named in the doc comment.
        return ContextWrapper.getDisplay(context);
    }

    /**
    *createCredentialProtectedStorageContextForCompat
    *@param context Context
    *@return credential protected storage context
    */
    public static Object createCredentialProtectedStorageContextForCompat(Context context) {
        return ContextWrapper.createCredentialProtectedStorageContext(context);
    }

   /**
    * get file path of "sp file name".
    *
    * @param context Context
    * @param fileName name of the shared preferences file.
    * @return file path.
    */
    public static Object getSharedPreferencesPathForCompat(Context context,String fileName) {
        return ContextWrapper.getSharedPreferencesPath(context,fileName);
    }

    /**
     * Use with {@link android.content.Context#getSystemService} to retrieve a
     * {@link android.app.StatusBarManager}.
     */
    public static Object initStatusBarService(){
        // This is the name to pass to Context.getSystemService, not a service object; it is a
        // constant, so it needs no context.
        return "statusbar";
    }
}
