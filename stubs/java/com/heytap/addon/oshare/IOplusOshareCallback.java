// Stand-in for the platform add-on SDK's IOplusOshareCallback: the caller's share callback. Stub.StubR / Stub.StubQ
// hand it to the platform of each release, wrapping the platform's devices; two stubs around the same callback
// are equal, so unregistering with a new stub removes the registered one.
package com.heytap.addon.oshare;

import java.util.ArrayList;
import java.util.List;

public interface IOplusOshareCallback {
    void onDeviceChanged(List<OplusOshareDevice> devices);

    void onSendSwitchChanged(boolean isOn);

    abstract class Stub implements IOplusOshareCallback {
        public static class StubR implements com.oplus.oshare.IOplusOshareCallback {
            private final IOplusOshareCallback mCallback;

            public StubR(IOplusOshareCallback callback) {
                mCallback = callback;
            }

            @Override
            public void onDeviceChanged(List<com.oplus.oshare.OplusOshareDevice> devices) {
                List<OplusOshareDevice> list = new ArrayList<>();
                if (devices != null) {
                    for (com.oplus.oshare.OplusOshareDevice d : devices) {
                        list.add(new OplusOshareDevice(d));
                    }
                }
                mCallback.onDeviceChanged(list);
            }

            @Override
            public void onSendSwitchChanged(boolean isOn) {
                mCallback.onSendSwitchChanged(isOn);
            }

            @Override
            public boolean equals(Object o) {
                return o instanceof StubR && ((StubR) o).mCallback == mCallback;
            }

            @Override
            public int hashCode() {
                return System.identityHashCode(mCallback);
            }
        }

        public static class StubQ implements com.color.oshare.IColorOshareCallback {
            private final IOplusOshareCallback mCallback;

            public StubQ(IOplusOshareCallback callback) {
                mCallback = callback;
            }

            @Override
            public void onDeviceChanged(List<com.color.oshare.ColorOshareDevice> devices) {
                List<OplusOshareDevice> list = new ArrayList<>();
                if (devices != null) {
                    for (com.color.oshare.ColorOshareDevice d : devices) {
                        list.add(new OplusOshareDevice(d));
                    }
                }
                mCallback.onDeviceChanged(list);
            }

            @Override
            public void onSendSwitchChanged(boolean isOn) {
                mCallback.onSendSwitchChanged(isOn);
            }

            @Override
            public boolean equals(Object o) {
                return o instanceof StubQ && ((StubQ) o).mCallback == mCallback;
            }

            @Override
            public int hashCode() {
                return System.identityHashCode(mCallback);
            }
        }
    }
}
