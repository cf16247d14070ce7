// Stand-in for the platform's (R) com.oplus.favorite.OplusFavoriteHelper: starts the favorites service's crawl or save of the screen's
// content. The favorites service is a host that does not run here: a request is answered at once with a
// result carrying the error "service unavailable". Whether the feature is on is Settings.Secure
// "favorite_setting_on" (1 = on).
package com.oplus.favorite;

import android.content.Context;
import android.provider.Settings;

import com.oplus.direct.OplusDirectFindCallback;
import com.oplus.direct.OplusDirectFindResult;

public class OplusFavoriteHelper {
    public static final String SETTING_ON = "favorite_setting_on";
    public static final String ERROR_SERVICE_UNAVAILABLE = "service unavailable";

    public static void startCrawl(OplusDirectFindCallback callback) {
        answer(callback);
    }

    public static void startSave(OplusDirectFindCallback callback) {
        answer(callback);
    }

    public static boolean isSettingOn(Context context) {
        return Settings.Secure.getInt(context.getContentResolver(), SETTING_ON, 0) == 1;
    }

    private static void answer(OplusDirectFindCallback callback) {
        if (callback == null) {
            return;
        }
        OplusDirectFindResult result = new OplusDirectFindResult();
        result.getBundle().putString(OplusDirectFindResult.EXTRA_ERROR, ERROR_SERVICE_UNAVAILABLE);
        callback.onDirectInfoFound(result);
    }
}
