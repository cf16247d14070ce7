// Stand-in for the platform's com.oplus.confinemode.OplusConfineModeManager: the confine modes in force (a bit
// mask: drive, children, focus...), the permit list of each mode, and the observers told of mode changes.
package com.oplus.confinemode;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class OplusConfineModeManager {
    public static final int PERMIT_TYPE_REPLACE = 1;
    public static final int PERMIT_TYPE_APPEND = 2;
    private static volatile OplusConfineModeManager sInstance;
    private int mConfineMode;
    private final Map<Integer, Set<String>> mPermitLists = new HashMap<>();
    private final List<ConfineModeObserver> mObservers = new ArrayList<>();

    public interface ConfineModeObserver {
        void onChange(int featureType, int previousModType, int currentModType);
    }

    public static OplusConfineModeManager getInstance() {
        if (sInstance == null) {
            synchronized (OplusConfineModeManager.class) {
                if (sInstance == null) {
                    sInstance = new OplusConfineModeManager();
                }
            }
        }
        return sInstance;
    }

    /** Turns the mode bits of type on or off; observers hear of a change. */
    public void setConfineMode(int type, boolean enable) {
        int previous;
        int current;
        List<ConfineModeObserver> observers;
        synchronized (this) {
            previous = mConfineMode;
            mConfineMode = enable ? previous | type : previous & ~type;
            current = mConfineMode;
            observers = new ArrayList<>(mObservers);
        }
        if (previous != current) {
            for (ConfineModeObserver o : observers) {
                o.onChange(type, previous, current);
            }
        }
    }

    public synchronized int getConfineMode() {
        return mConfineMode;
    }

    /**
     * Edits the permit list of a mode: with enable, subType REPLACE sets it to list, APPEND adds list, 0 clears
     * it; without enable the listed entries are removed.
     */
    public synchronized void setPermitList(int type, int subType, List<String> list, boolean enable) {
        Set<String> permits = mPermitLists.get(type);
        if (permits == null) {
            permits = new LinkedHashSet<>();
            mPermitLists.put(type, permits);
        }
        if (!enable) {
            if (list != null) {
                permits.removeAll(list);
            }
            return;
        }
        if ((subType & PERMIT_TYPE_REPLACE) != 0 || subType == 0) {
            permits.clear();
        }
        if (list != null && ((subType & (PERMIT_TYPE_REPLACE | PERMIT_TYPE_APPEND)) != 0)) {
            permits.addAll(list);
        }
    }

    public synchronized boolean registerConfineModeObserver(Context context, ConfineModeObserver observer) {
        if (observer == null || mObservers.contains(observer)) {
            return false;
        }
        return mObservers.add(observer);
    }

    public synchronized boolean unregisterConfineModeObserver(Context context, ConfineModeObserver observer) {
        return mObservers.remove(observer);
    }
}
