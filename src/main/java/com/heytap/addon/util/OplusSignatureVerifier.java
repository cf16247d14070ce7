/*
 * Forwards signature checks to the platform verifier picked on each call by
 * VersionUtils.greaterOrEqualsToR(): com.oplus.util when it is true, ColorSignatureVerifier
 * otherwise.
 */
package com.heytap.addon.util;

import android.content.Context;

import com.color.util.ColorSignatureVerifier;
import com.heytap.addon.utils.VersionUtils;

public class OplusSignatureVerifier {
    /**
     * Wraps updater in the adapter that matches the selected verifier, SignatureUpdaterForR or
     * SignatureUpdaterForQ, before registering it with that verifier.
     */
    public static void initUpdater(OplusSignatureUpdater updater) {
        if (VersionUtils.greaterOrEqualsToR()) {
            com.oplus.util.OplusSignatureVerifier.initUpdater(new OplusSignatureUpdater.SignatureUpdaterForR(updater));
        } else {
            ColorSignatureVerifier.initUpdater(new OplusSignatureUpdater.SignatureUpdaterForQ(updater));
        }
    }

    public static boolean verificaionPass(Context ctx) {
        return VersionUtils.greaterOrEqualsToR() ? com.oplus.util.OplusSignatureVerifier.verificaionPass(ctx) : ColorSignatureVerifier.verificaionPass(ctx);
    }

    public static String getMD5Signature(Context context, String pkgName) {
        return VersionUtils.greaterOrEqualsToR() ? com.oplus.util.OplusSignatureVerifier.getMD5Signature(context, pkgName) : ColorSignatureVerifier.getMD5Signature(context, pkgName);
    }
}
