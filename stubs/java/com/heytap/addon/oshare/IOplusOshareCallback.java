// Stand-in for the platform add-on SDK's IOplusOshareCallback: the caller's share callback. Stub.StubR / Stub.StubQ
// hand it to the platform of each release, wrapping the platform's devices; two stubs around the same callback
// are equal, so unregistering with a new stub removes the registered one.
package com.heytap.addon.oshare;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public interface IOplusOshareCallback {
    void onDeviceChanged(List<OplusOshareDevice> devices);

    void onSendSwitchChanged(boolean isOn);

    abstract class Stub implements IOplusOshareCallback {
        public static class StubR extends Forwarder implements com.oplus.oshare.IOplusOshareCallback {
            public StubR(IOplusOshareCallback callback) {
                super(callback);
            }

            @Override
            public void onDeviceChanged(List<com.oplus.oshare.OplusOshareDevice> devices) {
                deliver(devices, OplusOshareDevice::new);
            }
        }

        public static class StubQ extends Forwarder implements com.color.oshare.IColorOshareCallback {
            public StubQ(IOplusOshareCallback callback) {
                super(callback);
            }

            @Override
            public void onDeviceChanged(List<com.color.oshare.ColorOshareDevice> devices) {
                deliver(devices, OplusOshareDevice::new);
            }
        }

        /**
         * What StubR and StubQ share: the platform's devices wrapped and passed on, the send switch passed on,
         * and equality by stub class and callback.
         */
        abstract static class Forwarder {
            private final IOplusOshareCallback mCallback;

            Forwarder(IOplusOshareCallback callback) {
                mCallback = callback;
            }

            <D> void deliver(List<D> devices, Function<D, OplusOshareDevice> wrap) {
                List<OplusOshareDevice> list = new ArrayList<>();
                if (devices != null) {
                    for (D d : devices) {
                        list.add(wrap.apply(d));
                    }
                }
                mCallback.onDeviceChanged(list);
            }

            public void onSendSwitchChanged(boolean isOn) {
                mCallback.onSendSwitchChanged(isOn);
            }

            @Override
            public boolean equals(Object o) {
                return o != null && o.getClass() == getClass() && ((Forwarder) o).mCallback == mCallback;
            }

            @Override
            public int hashCode() {
                return System.identityHashCode(mCallback);
            }
        }
    }
}
