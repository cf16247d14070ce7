// Stand-in for the platform's pre-R com.color.util.ColorSignatureUpdater: supplies the signing-certificate MD5 digests
// that the signature verifier trusts.
package com.color.util;

public interface ColorSignatureUpdater {
    String[] getTrustedSignatures();
}
