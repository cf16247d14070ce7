// Stand-in for the platform add-on SDK's IOplusOshareInitListener: the caller's share-engine listener. Stub.StubR /
// Stub.StubQ hand it to the platform of each release; two stubs around the same listener are equal.
package com.heytap.addon.oshare;

public interface IOplusOshareInitListener {
    void onShareInit();

    void onShareUninit();

    abstract class Stub implements IOplusOshareInitListener {
        public static class StubR extends Forwarder implements com.oplus.oshare.IOplusOshareInitListener {
            public StubR(IOplusOshareInitListener listener) {
                super(listener);
            }
        }

        public static class StubQ extends Forwarder implements com.color.oshare.IColorOshareInitListener {
            public StubQ(IOplusOshareInitListener listener) {
                super(listener);
            }
        }

        /** What StubR and StubQ share: the calls passed on, and equality by stub class and listener. */
        abstract static class Forwarder {
            private final IOplusOshareInitListener mListener;

            Forwarder(IOplusOshareInitListener listener) {
                mListener = listener;
            }

            public void onShareInit() {
                mListener.onShareInit();
            }

            public void onShareUninit() {
                mListener.onShareUninit();
            }

            @Override
            public boolean equals(Object o) {
                return o != null && o.getClass() == getClass() && ((Forwarder) o).mListener == mListener;
            }

            @Override
            public int hashCode() {
                return System.identityHashCode(mListener);
            }
        }
    }
}
