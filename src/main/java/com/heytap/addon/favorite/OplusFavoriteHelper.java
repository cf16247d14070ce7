/*
 * Forwards favorite crawl, favorite save and the setting query to one of two platform helpers. It
 * uses com.oplus.favorite.OplusFavoriteHelper when VersionUtils.greaterOrEqualsToR() is true and
 * ColorFavoriteHelper otherwise. The given OplusDirectFindCallback supplies the wrapped callback
 * that matches the chosen branch.
 */
package com.heytap.addon.favorite;

import android.content.Context;

import com.color.favorite.ColorFavoriteHelper;
import com.heytap.addon.direct.OplusDirectFindCallback;
import com.heytap.addon.utils.VersionUtils;

public class OplusFavoriteHelper {
    /**
     * These keys are set once, when the class first loads. Both branches assign the same strings,
     * so callers see the same keys on either platform.
     */
    public static String EXTRA_PACKAGE_NAME;
    public static String EXTRA_RESULT_ERROR;
    public static String EXTRA_RESULT_DATA;

    static {
        if (VersionUtils.greaterOrEqualsToR()) {
            EXTRA_PACKAGE_NAME = "package_name";
            EXTRA_RESULT_ERROR = "result_error";
            EXTRA_RESULT_DATA = "result_data";
        } else {
            EXTRA_PACKAGE_NAME = "package_name";
            EXTRA_RESULT_ERROR = "result_error";
            EXTRA_RESULT_DATA = "result_data";
        }
    }

    /**
     * A null callback throws NullPointerException before either helper is reached, because the
     * getter is called on it directly.
     */
    public static void startCrawl(OplusDirectFindCallback oplusDirectFindCallback) {
        if (VersionUtils.greaterOrEqualsToR()) {
            com.oplus.favorite.OplusFavoriteHelper.startCrawl(oplusDirectFindCallback.getOplusDirectFindCallback());
        } else {
            ColorFavoriteHelper.startCrawl(oplusDirectFindCallback.getColorDirectFindCallback());
        }
    }

    public static void startSave(OplusDirectFindCallback oplusDirectFindCallback) {
        if (VersionUtils.greaterOrEqualsToR()) {
            com.oplus.favorite.OplusFavoriteHelper.startSave(oplusDirectFindCallback.getOplusDirectFindCallback());
        } else {
            ColorFavoriteHelper.startSave(oplusDirectFindCallback.getColorDirectFindCallback());
        }
    }

    /**
     * The version is checked again on every call, and the result is not cached, so each call
     * returns the chosen helper's current answer.
     */
    public static boolean isSettingOn(Context context) {
        if (VersionUtils.greaterOrEqualsToR()) {
            return com.oplus.favorite.OplusFavoriteHelper.isSettingOn(context);
        } else {
            return ColorFavoriteHelper.isSettingOn(context);
        }
    }
}
