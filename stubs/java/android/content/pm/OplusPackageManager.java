// Stand-in for the platform's android.content.pm.OplusPackageManager: the package freeze states
// the system keeps per user, and its "super firewall" switch.
package android.content.pm;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class OplusPackageManager {
    public static final int STATE_OPLUS_FREEZE_NORMAL = 0;
    public static final int STATE_OPLUS_FREEZE_FREEZED = 2;

    /** Freeze state by "userId:package"; a package never frozen is normal. */
    private static final Map<String, Integer> sFreezeStates = new HashMap<>();
    private static boolean sSuperFirewallClosed;

    public OplusPackageManager(Context context) {
    }

    public boolean isClosedSuperFirewall() {
        synchronized (sFreezeStates) {
            return sSuperFirewallClosed;
        }
    }

    /** The system's side: sets the firewall switch that isClosedSuperFirewall reads. */
    public static void setSuperFirewallClosed(boolean closed) {
        synchronized (sFreezeStates) {
            sSuperFirewallClosed = closed;
        }
    }

    public int getOplusFreezePackageState(String pkg, int userId) {
        synchronized (sFreezeStates) {
            Integer state = sFreezeStates.get(userId + ":" + pkg);
            return state == null ? STATE_OPLUS_FREEZE_NORMAL : state;
        }
    }

    /** The system's side: freezes a package for a user. */
    public int oplusFreezePackage(String pkg, int userId) {
        synchronized (sFreezeStates) {
            sFreezeStates.put(userId + ":" + pkg, STATE_OPLUS_FREEZE_FREEZED);
            return STATE_OPLUS_FREEZE_FREEZED;
        }
    }

    /** Returns the state the package had before; it is normal afterwards. */
    public int oplusUnFreezePackage(String pkg, int userId, int mode, int flags, String callerPkg) {
        synchronized (sFreezeStates) {
            Integer before = sFreezeStates.remove(userId + ":" + pkg);
            return before == null ? STATE_OPLUS_FREEZE_NORMAL : before;
        }
    }
}
