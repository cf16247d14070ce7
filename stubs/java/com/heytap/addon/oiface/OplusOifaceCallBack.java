// Stand-in for the platform add-on SDK's OplusOifaceCallBack: the caller's side of the game-performance
// service's events, handed on by OplusOiFaceManager.
package com.heytap.addon.oiface;

public interface OplusOifaceCallBack {
    void onGameJitter(String packageName, int fps);

    String onFBNotification(int status);

    String onGPANotification(String info);

    void onTGPAInfo(String packageName, int type, int value);

    void onHyperBoostInfo(String packageName, int type, int value);

    void onEngineBoostINfo(String packageName, int type, int value);

    void onOifaceGeneralInfo(String info, int arg1, int arg2, int arg3);

    void onGameStatusChanged(String packageName, String status);

    void onNetworkChanged(String packageName, int state);

    void onSystemNotify(String status);

    void onThermalStatusChanged(String status);
}
