// Stand-in for the platform's com.color.inner.content.IntentWrapper: the vendor fields the platform adds to an
// Intent (target user, vendor flags, game-space origin, calling uid), kept here as the intent's extras.
package com.color.inner.content;

import android.content.Intent;

public class IntentWrapper {
    public static final String EXTRA_USER_ID = "oplus.intent.extra.USER_ID";
    public static final String EXTRA_FLAGS = "oplus.intent.extra.FLAGS";
    public static final String EXTRA_FROM_GAME_SPACE = "oplus.intent.extra.FROM_GAME_SPACE";
    public static final String EXTRA_CALLING_UID = "oplus.intent.extra.CALLING_UID";

    public static int getColorUserId(Intent intent) {
        return intent.getIntExtra(EXTRA_USER_ID, 0);
    }

    public static void setColorUserId(Intent intent, int userId) {
        intent.putExtra(EXTRA_USER_ID, userId);
    }

    public static int getIsFromGameSpace(Intent intent) {
        return intent.getIntExtra(EXTRA_FROM_GAME_SPACE, 0);
    }

    public static void setIsFromGameSpace(Intent intent, int isFromGameSpace) {
        intent.putExtra(EXTRA_FROM_GAME_SPACE, isFromGameSpace);
    }

    public static int getOppoFlags(Intent intent) {
        return intent.getIntExtra(EXTRA_FLAGS, 0);
    }

    public static void setOppoFlags(Intent intent, int flags) {
        intent.putExtra(EXTRA_FLAGS, flags);
    }

    /** The uid that sent the intent, -1 when unknown. */
    public static int getCallingUid(Intent intent) {
        return intent.getIntExtra(EXTRA_CALLING_UID, -1);
    }
}
