package com.oplus.compat.content;

import android.content.Intent;

import com.color.inner.content.IntentWrapper;

/**
 * Class : IntentNative Compat class
 *
 */
public class IntentNativeOplusCompat {
    /**
     * Flag: Indicates a multi app intent.
     * Value: 1024
     */
    public static Object initOplusFlagMutilApp() {
        // 1024 is bit 10 and 512 is bit 9, so this flag and the chooser flag never overlap and can
        // be combined with bitwise OR, giving 1536.
        return 1024;
    }

    /**
     * Flag: Indicates a multi chooser.
     * Value: 512
     */
    public static Object initOplusFlagMutilChooser() {
        return 512;
    }
    /**
     * Action: CALL_PRIVILEGED
     * Value: "android.intent.action.CALL_PRIVILEGED"
     */
    public static Object initActionCallPrivilegeda() {
        // A constant action string, so it needs no intent or context.
        return "android.intent.action.CALL_PRIVILEGED";
    }

    /**
     * get oplus user id for intent.
     *
     * @param intent compat-to intent
     */
    public static Object getOplusUserIdForCompat(Intent intent) {
        return IntentWrapper.getColorUserId(intent);
    }

    /**
     * set oplus user id for intent.
     *
     * @param intent compat-to intent
     * @param userId compat-to userId
     */
    public static void setOplusUserIdForCompat(Intent intent, int userId) {
        IntentWrapper.setColorUserId(intent, userId);
    }

    /**
     * get oplus from game space.
     *
     * @param intent compat-to intent
     */
    public static Object getIsFromGameSpaceForCompat(Intent intent) {
        return IntentWrapper.getIsFromGameSpace(intent);
    }

    /**
     * sets oplus from game space.
     *
     * @param intent compat-to intent
     * @param isFromGameSpace compat-to isFromGameSpace
     */
    public static void setIsFromGameSpaceForCompat(Intent intent, int isFromGameSpace) {
        // isFromGameSpace is taken as an int, not a boolean, and is handed to IntentWrapper as
        // given.
        IntentWrapper.setIsFromGameSpace(intent, isFromGameSpace);
    }

    /**
     * set oplus flags.
     *
     * @param intent compat-to intent
     * @param flags compat-to flags
     */
    public static void setOplusFlagsForCompat(Intent intent, int flags) {
        IntentWrapper.setOppoFlags(intent, flags);
    }

    /**
     * get oplus flags.
     *
     * @param intent compat-to intent
     * @return flags
     */
    public static Object getOplusFlagsForCompat(Intent intent) {
        return IntentWrapper.getOppoFlags(intent);
    }

    /**
     * @param intent compat-to intent
     * @return callingUid
     */
    public static Object getCallingUidForCompat(Intent intent) {
        return IntentWrapper.getCallingUid(intent);
    }
}
