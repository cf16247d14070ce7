// Stand-in for the platform's analytics SDK class com.oplus.statistics.OTrackConfig: the app
// identity given to OplusTrack.init.
package com.oplus.statistics;

public class OTrackConfig {
    private final String mAppName;
    private final String mPackageName;
    private final String mVersionName;
    private final boolean mImeiHeader;

    private OTrackConfig(Builder builder) {
        mAppName = builder.mAppName;
        mPackageName = builder.mPackageName;
        mVersionName = builder.mVersionName;
        mImeiHeader = builder.mImeiHeader;
    }

    @Override
    public String toString() {
        return "OTrackConfig{appName=" + mAppName + ", packageName=" + mPackageName
                + ", versionName=" + mVersionName + ", imeiHeader=" + mImeiHeader + "}";
    }

    public static class Builder {
        private String mAppName;
        private String mPackageName;
        private String mVersionName;
        private boolean mImeiHeader;

        public Builder setAppName(String appName) {
            mAppName = appName;
            return this;
        }

        public Builder setPackageName(String packageName) {
            mPackageName = packageName;
            return this;
        }

        public Builder setVersionName(String versionName) {
            mVersionName = versionName;
            return this;
        }

        public Builder enableImeiHeader() {
            mImeiHeader = true;
            return this;
        }

        public OTrackConfig build() {
            return new OTrackConfig(this);
        }
    }
}
