/*
 * Wraps the platform game-performance manager in a lazily created singleton whose backend depends
 * on the OS level. On R and above it holds the OifaceManager obtained with the caller's key. Below
 * R it holds null, and the two public methods log and return "" or false instead of touching it.
 * Callers store one OplusOifaceCallBack, and the same Binder stub mIofaceCallBack is what gets
 * registered with the service. Each stub method relays to whatever callback is stored at that
 * moment, so that field is shared between the caller's thread and the Binder threads that deliver
 * events.
 */
package com.heytap.addon.oiface;

import android.os.RemoteException;
import android.util.Log;

import com.heytap.addon.utils.VersionUtils;
import com.oplus.oiface.IOIfaceCallback;
import com.oplus.oiface.OifaceManager;

public class OplusOiFaceManager {
    private static final String TAG = "OplusOiFaceManager";
    private static volatile OplusOiFaceManager sInstance;
    private OifaceManager mOifaceManager = null;
    private OplusOifaceCallBack mOplusOifaceCallBack = null;

    private OplusOiFaceManager(OifaceManager oifaceManager) {
        mOifaceManager = oifaceManager;
    }

    /**
     * Uses double-checked locking on a volatile field, so only one instance is ever built. Only
     * the first caller's key reaches OifaceManager.getInstance; later calls return that instance
     * whatever key they pass.
     */
    public static OplusOiFaceManager getInstance(String key) {
        if (sInstance == null) {
            synchronized (OplusOiFaceManager.class) {
                if (sInstance == null) {
                    if (VersionUtils.greaterOrEqualsToR()) {
                        sInstance = new OplusOiFaceManager(OifaceManager.getInstance(key));
                    } else {
                        // The manager stays null here, which is why every method re-checks the
                        // version before dereferencing mOifaceManager.
                        sInstance = new OplusOiFaceManager(null);
                    }
                }
            }
        }
        return sInstance;
    }

    /**
     * get game round support packages, only can use on version R and above.
     * @return String supported packages names .
     */
    public String getSupportGameRoundPackages() {
        if (VersionUtils.greaterOrEqualsToR()) {
            // Returns the service's string unchanged; below R the caller gets "" rather than null.
            return mOifaceManager.getSupportGameStartPackage();
        } else {
            Log.i(TAG, "getSupportGameRoundPackages(), version below R, not support");
            return "";
        }
    }

    /**
     * register callback, only can use on version R and above.
     *
     * @param callback oiface callback
     * @return true means register.
     */
    public boolean registerOifaceCallback(OplusOifaceCallBack callback) {
        // The callback is stored before the version check, so it is replaced even when
        // registration fails below R. A second call overwrites the first callback, and passing
        // null makes the stub log instead of forwarding.
        mOplusOifaceCallBack = callback;
        if (VersionUtils.greaterOrEqualsToR()) {
            // Hands the service the shared stub rather than the caller's object, so repeated calls
            // register the same Binder.
            return mOifaceManager.registerOifaceCallback(mIofaceCallBack);
        } else {
            Log.i(TAG, "registerOifaceCallback(), version below R, not support");
            return false;
        }
    }

    //ofaceCall back Inner class
    private IOIfaceCallback mIofaceCallBack = new IOIfaceCallback.Stub() {

        // Forwards a jitter event unchanged; with no stored callback the event is only logged and
        // dropped.
        @Override
        public void onGameJitter(String s, int i) throws RemoteException {
            if (mOplusOifaceCallBack != null) {
                mOplusOifaceCallBack.onGameJitter(s, i);
            } else {
                Log.i(TAG, "mIofaceCallBack = null!");
            }
        }

        @Override
        public String onFBNotification(int i) throws RemoteException {
            if (mOplusOifaceCallBack != null) {
                return mOplusOifaceCallBack.onFBNotification(i);
            } else {
                Log.i(TAG, "mIofaceCallBack = null!");
                // With no callback stored, the service receives null as this method's reply.
                return null;
            }
        }

        @Override
        public String onGPANotification(String s) throws RemoteException {
            if (mOplusOifaceCallBack != null) {
                return mOplusOifaceCallBack.onGPANotification(s);
            } else {
                Log.i(TAG, "mIofaceCallBack = null!");
                // Same fallback as onFBNotification: null goes back to the service.
                return null;
            }
        }

        @Override
        public void onTGPAInfo(String s, int i, int i1) throws RemoteException {
            if (mOplusOifaceCallBack != null) {
                mOplusOifaceCallBack.onTGPAInfo(s, i, i1);
            } else {
                Log.i(TAG, "mIofaceCallBack = null!");
            }
        }

        @Override
        public void onHyperBoostInfo(String s, int i, int i1) throws RemoteException {
            if (mOplusOifaceCallBack != null) {
                mOplusOifaceCallBack.onHyperBoostInfo(s, i, i1);
            } else {
                Log.i(TAG, "mIofaceCallBack = null!");
            }
        }

        @Override
        public void onEngineBoostINfo(String s, int i, int i1) throws RemoteException {
            if (mOplusOifaceCallBack != null) {
                mOplusOifaceCallBack.onEngineBoostINfo(s, i, i1);
            } else {
                Log.i(TAG, "mIofaceCallBack = null!");
            }
        }

        @Override
        public void onOifaceGeneralInfo(String s, int i, int i1, int i2) throws RemoteException {
            // Passes all four values through unchanged; the relay does not interpret them.
            if (mOplusOifaceCallBack != null) {
                mOplusOifaceCallBack.onOifaceGeneralInfo(s, i, i1, i2);
            } else {
                Log.i(TAG, "mIofaceCallBack = null!");
            }
        }

        @Override
        public void onGameStatusChanged(String s, String s1) throws RemoteException {
            if (mOplusOifaceCallBack != null) {
                mOplusOifaceCallBack.onGameStatusChanged(s, s1);
            } else {
                Log.i(TAG, "mIofaceCallBack = null!");
            }
        }

        @Override
        public void onNetworkChanged(String pkg, int music) throws RemoteException {
            if (mOplusOifaceCallBack != null) {
                mOplusOifaceCallBack.onNetworkChanged(pkg, music);
            } else {
                Log.i(TAG, "mIofaceCallBack = null!");
            }
        }

        @Override
        public void onSystemNotify(String status) throws RemoteException {
            if (mOplusOifaceCallBack != null) {
                mOplusOifaceCallBack.onSystemNotify(status);
            } else {
                Log.i(TAG, "mIofaceCallBack = null!");
            }
        }

        @Override
        public void onThermalStatusChanged(String test) throws RemoteException {
            if (mOplusOifaceCallBack != null) {
                // The last relay follows the same pattern: forward if a callback is stored,
                // otherwise log.
                mOplusOifaceCallBack.onThermalStatusChanged(test);
            } else {
                Log.i(TAG, "mIofaceCallBack = null!");
            }
        }
    };

}
