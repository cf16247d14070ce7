// Stand-in for the platform's android.app.OplusWhiteListManager: the system's keep-alive white lists by type and
// the "stage protect" entries (a package protected for a time, recorded with the package that asked for it).
package android.app;

import android.content.Context;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class OplusWhiteListManager {
    public static final int TYPE_DEFAULT = 0;
    private static final Object LOCK = new Object();
    private static final Map<Integer, ArrayList<String>> sGlobalWhiteLists = new HashMap<>();
    private static final ArrayList<String> sProcessWhiteList = new ArrayList<>();
    /** Protected package -> [caller package, expiry in elapsed-realtime ms]. */
    private static final Map<String, Object[]> sStageProtect = new LinkedHashMap<>();

    private final String mCallerPackage;

    public OplusWhiteListManager(Context context) {
        mCallerPackage = context != null ? context.getPackageName() : null;
    }

    public ArrayList<String> getGlobalWhiteList() {
        return getGlobalWhiteList(TYPE_DEFAULT);
    }

    public ArrayList<String> getGlobalWhiteList(int type) {
        synchronized (LOCK) {
            List<String> list = sGlobalWhiteLists.get(type);
            return list == null ? new ArrayList<String>() : new ArrayList<>(list);
        }
    }

    /** The system's side: sets the white list of a type. */
    public static void setGlobalWhiteList(int type, List<String> packages) {
        synchronized (LOCK) {
            sGlobalWhiteLists.put(type, new ArrayList<>(packages));
        }
    }

    public ArrayList<String> getGlobalProcessWhiteList() {
        synchronized (LOCK) {
            return new ArrayList<>(sProcessWhiteList);
        }
    }

    /** The system's side: sets the process white list. */
    public static void setGlobalProcessWhiteList(List<String> processes) {
        synchronized (LOCK) {
            sProcessWhiteList.clear();
            sProcessWhiteList.addAll(processes);
        }
    }

    /** Protects packageName for time ms, on behalf of this manager's package. */
    public void addStageProtectInfo(String packageName, long time) {
        synchronized (LOCK) {
            sStageProtect.put(packageName,
                    new Object[]{mCallerPackage, SystemClock.elapsedRealtime() + time});
        }
    }

    public void removeStageProtectInfo(String packageName) {
        synchronized (LOCK) {
            sStageProtect.remove(packageName);
        }
    }

    /** The packages still protected at the request of pkg (the type is not kept per entry). */
    public ArrayList<String> getStageProtectListFromPkg(String pkg, int type) {
        ArrayList<String> result = new ArrayList<>();
        long now = SystemClock.elapsedRealtime();
        synchronized (LOCK) {
            Iterator<Map.Entry<String, Object[]>> it = sStageProtect.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, Object[]> e = it.next();
                if ((Long) e.getValue()[1] <= now) {
                    it.remove();
                } else if (pkg != null && pkg.equals(e.getValue()[0])) {
                    result.add(e.getKey());
                }
            }
        }
        return result;
    }
}
