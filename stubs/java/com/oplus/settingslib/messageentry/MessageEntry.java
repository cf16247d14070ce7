// Stand-in for the platform's settings library class
// com.oplus.settingslib.messageentry.MessageEntry: an entry an app asks the settings app to show
// (its module and title resource names, order, entrance, the action it opens).
package com.oplus.settingslib.messageentry;

public class MessageEntry {
    private final String mEntryId;
    private final String mPackageName;
    private final String mModuleResName;
    private final String mTitleResName;
    private final int mDisplayOrder;
    private final String mTargetAction;
    private final int mMinAndroidVersion;
    private final int mMaxAndroidVersion;

    private MessageEntry(Builder b) {
        mEntryId = b.mEntryId;
        mPackageName = b.mPackageName;
        mModuleResName = b.mModuleResName;
        mTitleResName = b.mTitleResName;
        mDisplayOrder = b.mDisplayOrder;
        mTargetAction = b.mTargetAction;
        mMinAndroidVersion = b.mMinAndroidVersion;
        mMaxAndroidVersion = b.mMaxAndroidVersion;
    }

    public String getEntryId() {
        return mEntryId;
    }

    public String getPackageName() {
        return mPackageName;
    }

    public String getTitleResName() {
        return mTitleResName;
    }

    public String getTargetAction() {
        return mTargetAction;
    }

    /** -1 for no lower limit. */
    public int getMinAndroidVersion() {
        return mMinAndroidVersion;
    }

    /** -1 for no upper limit. */
    public int getMaxAndroidVersion() {
        return mMaxAndroidVersion;
    }

    @Override
    public String toString() {
        return "MessageEntry{" + mPackageName + "/" + mEntryId + ", module=" + mModuleResName
                + ", title=" + mTitleResName + ", order=" + mDisplayOrder + ", action="
                + mTargetAction + "}";
    }

    public static class Builder {
        private final String mEntryId;
        private final String mPackageName;
        private String mModuleResName;
        private String mTitleResName;
        private int mDisplayOrder;
        private String mEntrancePath;
        private String mTargetAction;
        private String mTargetPackageName;
        private int mMinAndroidVersion = -1;
        private int mMaxAndroidVersion = -1;
        private String mData;

        public Builder(String entryId, String packageName) {
            mEntryId = entryId;
            mPackageName = packageName;
        }

        public Builder moduleResName(String name) {
            mModuleResName = name;
            return this;
        }

        public Builder titleResName(String name) {
            mTitleResName = name;
            return this;
        }

        public Builder displayOrder(int order) {
            mDisplayOrder = order;
            return this;
        }

        public Builder entrancePath(String path) {
            mEntrancePath = path;
            return this;
        }

        public Builder targetAction(String action) {
            mTargetAction = action;
            return this;
        }

        public Builder setAndroidVersionLimit(int min, int max) {
            mMinAndroidVersion = min;
            mMaxAndroidVersion = max;
            return this;
        }

        public Builder targetPackageName(String packageName) {
            mTargetPackageName = packageName;
            return this;
        }

        public Builder data(String data) {
            mData = data;
            return this;
        }

        public MessageEntry build() {
            return new MessageEntry(this);
        }
    }
}
