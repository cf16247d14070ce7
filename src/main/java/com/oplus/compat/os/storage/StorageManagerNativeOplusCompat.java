/*
 * Bridges storage queries and storage events to StorageManagerWrapper through static methods that
 * return everything as Object. registerListenerCompat wraps the caller's two callbacks in a
 * StorageEventListenerWrapper, registers it and returns it. That same object must later be passed
 * to unregisterListenerCompat to stop the events.
 */
package com.oplus.compat.os.storage;

import android.content.Context;

import com.color.inner.os.storage.StorageEventListenerWrapper;
import com.color.inner.os.storage.StorageManagerWrapper;
import com.color.inner.os.storage.VolumeInfoWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

public class StorageManagerNativeOplusCompat {

    public static Object getSDCardVolumeInfoCompat() {
        return StorageManagerWrapper.getSDCardVolumeInfo();
    }

    /**
     * The cast succeeds only for the object returned by registerListenerCompat. Any other non-null
     * object throws ClassCastException.
     */
    public static void unregisterListenerCompat(Context context, Object listener) {
        StorageManagerWrapper.unregisterListener(context, (StorageEventListenerWrapper) listener);
    }

    // Forwards storage events as lists: the three strings of a storage change, or the two ints of a volume change.
    public static Object registerListenerCompat(Context context, final Consumer<List<String>> consumer, final BiConsumer<Object, List<Integer>> biConsumer) {
        StorageEventListenerWrapper listener = new StorageEventListenerWrapper() {
            public void onStorageStateChanged(String path, String oldState, String newState) {
                // Each event builds a new list, so the consumer may keep it. Entries are path, old
                // state, new state.
                ArrayList states = new ArrayList();
                states.add(path);
                states.add(oldState);
                states.add(newState);
                consumer.accept(states);
            }

            public void onVolumeStateChanged(VolumeInfoWrapper volumeInfo, int oldState, int newState) {
                ArrayList states = new ArrayList();
                // Both ints are autoboxed to Integer, old then new, so (3, 5) arrives as [3, 5].
                states.add(oldState);
                states.add(newState);
                biConsumer.accept(volumeInfo, states);
            }
        };
        StorageManagerWrapper.registerListener(context, listener);
        return listener;
    }

    public static Object getVolumeStateCompat(Context context, String mountPoint) {
        return StorageManagerWrapper.getVolumeState(context, mountPoint);
    }
}
