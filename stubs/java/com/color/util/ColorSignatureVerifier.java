// Stand-in for the platform's pre-R com.color.util.ColorSignatureVerifier: a package's signing-certificate MD5 digest
// (lower-case hex), and whether the calling app's digest is among those the installed updater trusts.
// The digest and the check are com.oplus.util.OplusSignatureVerifier's; the updater is its own.
package com.color.util;

import android.content.Context;

import com.oplus.util.OplusSignatureVerifier;

public class ColorSignatureVerifier {
    private static ColorSignatureUpdater sUpdater;

    public static synchronized void initUpdater(ColorSignatureUpdater updater) {
        sUpdater = updater;
    }

    public static boolean verificaionPass(Context ctx) {
        ColorSignatureUpdater updater;
        synchronized (ColorSignatureVerifier.class) {
            updater = sUpdater;
        }
        return OplusSignatureVerifier.isTrusted(ctx, updater == null ? null : updater::getTrustedSignatures);
    }

    /** Null when the package is unknown or unsigned. */
    public static String getMD5Signature(Context context, String pkgName) {
        return OplusSignatureVerifier.getMD5Signature(context, pkgName);
    }
}
