/*
 * Wraps one native direct-find result, R-side or Q-side as picked by
 * VersionUtils.greaterOrEqualsToR(), and forwards getBundle and toString to it. The no-arg and
 * Parcel constructors build the native object themselves. OplusDirectFindCallback uses the no-arg
 * constructor and then replaces the field with the platform's result through the matching setter.
 */
package com.heytap.addon.direct;

import android.os.Bundle;
import android.os.Parcel;

import com.color.direct.ColorDirectFindResult;
import com.heytap.addon.utils.VersionUtils;

public class OplusDirectFindResult {
    private ColorDirectFindResult mColorDirectFindResult;
    private com.oplus.direct.OplusDirectFindResult mOplusDirectFindResult;

    /**
     * Public, non-final key string, assigned once in the static block when the class loads.
     */
    public static String EXTRA_ERROR;

    static {
        if (VersionUtils.greaterOrEqualsToR()) {
            EXTRA_ERROR = "direct_find_error";
        }
        else {
            EXTRA_ERROR = "direct_find_error";
        }
    }

    public OplusDirectFindResult() {
        if (VersionUtils.greaterOrEqualsToR()) {
            mOplusDirectFindResult = new com.oplus.direct.OplusDirectFindResult();
        }
        else {
            mColorDirectFindResult = new ColorDirectFindResult();
        }

    }

     public OplusDirectFindResult(Parcel source) {
         if (VersionUtils.greaterOrEqualsToR()) {
             mOplusDirectFindResult = new com.oplus.direct.OplusDirectFindResult(source);
         }
         else {
             mColorDirectFindResult = new ColorDirectFindResult(source);
         }
     }

    /**
     * Stored as given, with no null check, replacing any object the constructor made; getBundle
     * and toString read it on the R path.
     */
    public void setOplusDirectFindResult(com.oplus.direct.OplusDirectFindResult oplusDirectFindResult) {
        mOplusDirectFindResult = oplusDirectFindResult;
    }

    public void setColorDirectFindResult(ColorDirectFindResult colorDirectFindResult) {
        mColorDirectFindResult = colorDirectFindResult;
    }

    public Bundle getBundle() {
        if (VersionUtils.greaterOrEqualsToR()) {
            return mOplusDirectFindResult.getBundle();
        }
        return mColorDirectFindResult.getBundle();
    }

    @Override
    public String toString() {
        if (VersionUtils.greaterOrEqualsToR()) {
            return mOplusDirectFindResult.toString();
        }
        return mColorDirectFindResult.toString();
    }
}
