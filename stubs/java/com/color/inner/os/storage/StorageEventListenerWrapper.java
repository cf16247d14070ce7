// Stand-in for the platform's com.color.inner.os.storage.StorageEventListenerWrapper: a storage listener whose
// volume events carry VolumeInfoWrapper; register it through StorageManagerWrapper.
package com.color.inner.os.storage;

import android.os.storage.StorageEventListener;
import android.os.storage.VolumeInfo;

public abstract class StorageEventListenerWrapper {
    final StorageEventListener mListener = new StorageEventListener() {
        @Override
        public void onStorageStateChanged(String path, String oldState, String newState) {
            StorageEventListenerWrapper.this.onStorageStateChanged(path, oldState, newState);
        }

        @Override
        public void onVolumeStateChanged(VolumeInfo vol, int oldState, int newState) {
            StorageEventListenerWrapper.this.onVolumeStateChanged(new VolumeInfoWrapper(vol), oldState, newState);
        }
    };

    public void onStorageStateChanged(String path, String oldState, String newState) {
    }

    public void onVolumeStateChanged(VolumeInfoWrapper volumeInfo, int oldState, int newState) {
    }
}
