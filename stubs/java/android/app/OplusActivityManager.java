// Stand-in for the platform's android.app.OplusActivityManager: the vendor's activity-manager
// extras (running processes including frozen ones, the "refuse calls from apps" mode).
package android.app;

import android.content.Context;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

public class OplusActivityManager {
    private static boolean sAppCallRefuseMode;

    public OplusActivityManager() {
    }

    /** The processes the activity manager reports for the current application's device. */
    public List<ActivityManager.RunningAppProcessInfo> getRunningProcesses() throws RemoteException {
        Application app = ActivityThread.currentApplication();
        if (app == null) {
            return new ArrayList<>();
        }
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> list = am == null ? null : am.getRunningAppProcesses();
        return list == null ? new ArrayList<ActivityManager.RunningAppProcessInfo>() : list;
    }

    public void setAppCallRefuseMode(boolean enable) {
        synchronized (OplusActivityManager.class) {
            sAppCallRefuseMode = enable;
        }
    }

    public boolean isAppCallRefuseMode() {
        synchronized (OplusActivityManager.class) {
            return sAppCallRefuseMode;
        }
    }
}
