// Stand-in for the platform add-on SDK's IOplusOshareInitListener: the caller's share-engine listener. Stub.StubR /
// Stub.StubQ hand it to the platform of each release; two stubs around the same listener are equal.
package com.heytap.addon.oshare;

public interface IOplusOshareInitListener {
    void onShareInit();

    void onShareUninit();

    abstract class Stub implements IOplusOshareInitListener {
        public static class StubR implements com.oplus.oshare.IOplusOshareInitListener {
            private final IOplusOshareInitListener mListener;

            public StubR(IOplusOshareInitListener listener) {
                mListener = listener;
            }

            @Override
            public void onShareInit() {
                mListener.onShareInit();
            }

            @Override
            public void onShareUninit() {
                mListener.onShareUninit();
            }

            @Override
            public boolean equals(Object o) {
                return o instanceof StubR && ((StubR) o).mListener == mListener;
            }

            @Override
            public int hashCode() {
                return System.identityHashCode(mListener);
            }
        }

        public static class StubQ implements com.color.oshare.IColorOshareInitListener {
            private final IOplusOshareInitListener mListener;

            public StubQ(IOplusOshareInitListener listener) {
                mListener = listener;
            }

            @Override
            public void onShareInit() {
                mListener.onShareInit();
            }

            @Override
            public void onShareUninit() {
                mListener.onShareUninit();
            }

            @Override
            public boolean equals(Object o) {
                return o instanceof StubQ && ((StubQ) o).mListener == mListener;
            }

            @Override
            public int hashCode() {
                return System.identityHashCode(mListener);
            }
        }
    }
}
