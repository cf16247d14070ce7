// Stand-in for the platform's com.oplus.util.OplusSignatureUpdater: supplies the signing-certificate MD5 digests
// that the signature verifier trusts.
package com.oplus.util;

public interface OplusSignatureUpdater {
    String[] getTrustedSignatures();
}
