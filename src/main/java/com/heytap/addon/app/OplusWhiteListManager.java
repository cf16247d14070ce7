/*
 * Gives one API over two platform whitelist managers: it reads the global package and process
 * whitelists and a package's stage-protect list, and adds or removes a package's stage-protect
 * entry. The constructor builds the Oplus manager on R and later or the Oppo manager otherwise,
 * passing the Context through, and each method re-runs VersionUtils.greaterOrEqualsToR() to
 * delegate to whichever one was built. Arguments and results pass through unchanged, so list
 * ownership and null handling are those of the backing manager.
 */
package com.heytap.addon.app;

import android.app.OppoWhiteListManager;
import android.content.Context;

import com.heytap.addon.utils.VersionUtils;

import java.util.ArrayList;

public class OplusWhiteListManager {
    /**
     * Package-private and set only on R or later; mOppoWhiteListManager is its counterpart for
     * older versions, and the constructor fills exactly one of the two.
     */
    android.app.OplusWhiteListManager mOplusWhiteListManager;
    OppoWhiteListManager mOppoWhiteListManager;

    public OplusWhiteListManager(Context context) {
        if (VersionUtils.greaterOrEqualsToR()) {
            mOplusWhiteListManager = new android.app.OplusWhiteListManager(context);
        } else {
            mOppoWhiteListManager = new OppoWhiteListManager(context);
        }
    }

    public ArrayList<String> getGlobalWhiteList() {
        if (VersionUtils.greaterOrEqualsToR()) {
            return mOplusWhiteListManager.getGlobalWhiteList();
        } else {
            return mOppoWhiteListManager.getGlobalWhiteList();
        }
    }

    public ArrayList<String> getGlobalWhiteList(int type) {
        if (VersionUtils.greaterOrEqualsToR()) {
            return mOplusWhiteListManager.getGlobalWhiteList(type);
        } else {
            return mOppoWhiteListManager.getGlobalWhiteList(type);
        }
    }

    public ArrayList<String> getStageProtectListFromPkg(String pkg, int type){
        if (VersionUtils.greaterOrEqualsToR()) {
            return mOplusWhiteListManager.getStageProtectListFromPkg(pkg,type);
        } else {
            return mOppoWhiteListManager.getStageProtectListFromPkg(pkg,type);
        }
    }

    public ArrayList<String> getGlobalProcessWhiteList() {
        if (VersionUtils.greaterOrEqualsToR()) {
            return mOplusWhiteListManager.getGlobalProcessWhiteList();
        } else {
            return mOppoWhiteListManager.getGlobalProcessWhiteList();
        }
    }

    public void addStageProtectInfo(String packageName, long time) {
        if (VersionUtils.greaterOrEqualsToR()) {
            mOplusWhiteListManager.addStageProtectInfo(packageName,time);
        } else {
            mOppoWhiteListManager.addStageProtectInfo(packageName,time);
        }
    }

    public void removeStageProtectInfo(String packageName) {
        if (VersionUtils.greaterOrEqualsToR()) {
            mOplusWhiteListManager.removeStageProtectInfo(packageName);
        } else {
            mOppoWhiteListManager.removeStageProtectInfo(packageName);
        }
    }
}
