// Stand-in for the platform's com.oplus.util.OplusSignatureVerifier: a package's signing-certificate MD5 digest
// (lower-case hex), and whether the calling app's digest is among those the installed updater trusts.
package com.oplus.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;
import java.util.function.Supplier;

public class OplusSignatureVerifier {
    private static OplusSignatureUpdater sUpdater;

    public static synchronized void initUpdater(OplusSignatureUpdater updater) {
        sUpdater = updater;
    }

    public static boolean verificaionPass(Context ctx) {
        OplusSignatureUpdater updater;
        synchronized (OplusSignatureVerifier.class) {
            updater = sUpdater;
        }
        return isTrusted(ctx, updater == null ? null : updater::getTrustedSignatures);
    }

    /**
     * Whether the calling app's digest is among those the updater (null: none) trusts; the check
     * com.color.util.ColorSignatureVerifier makes with its own updater too.
     */
    public static boolean isTrusted(Context ctx, Supplier<String[]> updater) {
        String md5 = getMD5Signature(ctx, ctx.getPackageName());
        String[] trusted = updater == null ? null : updater.get();
        if (md5 == null || trusted == null) {
            return false;
        }
        for (String t : trusted) {
            if (md5.equalsIgnoreCase(t)) {
                return true;
            }
        }
        return false;
    }

    /** Null when the package is unknown or unsigned. */
    public static String getMD5Signature(Context context, String pkgName) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(pkgName, PackageManager.GET_SIGNATURES);
            Signature[] signatures = info.signatures;
            if (signatures == null || signatures.length == 0) {
                return null;
            }
            byte[] digest = MessageDigest.getInstance("MD5").digest(signatures[0].toByteArray());
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
