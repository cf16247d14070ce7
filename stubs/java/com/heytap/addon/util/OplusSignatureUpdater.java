// Stand-in for the platform add-on SDK's OplusSignatureUpdater: the caller's source of trusted signature digests,
// handed to the platform of each release through SignatureUpdaterForR / SignatureUpdaterForQ.
package com.heytap.addon.util;

public interface OplusSignatureUpdater {
    String[] getTrustedSignatures();

    class SignatureUpdaterForR implements com.oplus.util.OplusSignatureUpdater {
        private final OplusSignatureUpdater mUpdater;

        public SignatureUpdaterForR(OplusSignatureUpdater updater) {
            mUpdater = updater;
        }

        @Override
        public String[] getTrustedSignatures() {
            return mUpdater.getTrustedSignatures();
        }
    }

    class SignatureUpdaterForQ implements com.color.util.ColorSignatureUpdater {
        private final OplusSignatureUpdater mUpdater;

        public SignatureUpdaterForQ(OplusSignatureUpdater updater) {
            mUpdater = updater;
        }

        @Override
        public String[] getTrustedSignatures() {
            return mUpdater.getTrustedSignatures();
        }
    }
}
