// Stand-in for the platform's Q-era android.content.pm.OppoPackageManager: the same freeze states and firewall
// switch as android.content.pm.OplusPackageManager under the older names.
package android.content.pm;

import android.content.Context;

public class OppoPackageManager {
    private final OplusPackageManager mManager;

    public OppoPackageManager(Context context) {
        mManager = new OplusPackageManager(context);
    }

    public boolean isClosedSuperFirewall() {
        return mManager.isClosedSuperFirewall();
    }

    public int getOppoFreezePackageState(String pkg, int userId) {
        return mManager.getOplusFreezePackageState(pkg, userId);
    }

    public int oppoUnFreezePackage(String pkg, int userId, int mode, int flags, String callerPkg) {
        return mManager.oplusUnFreezePackage(pkg, userId, mode, flags, callerPkg);
    }
}
