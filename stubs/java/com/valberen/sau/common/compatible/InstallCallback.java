// Stand-in for the platform self-update core's InstallCallback: what the update dialog's buttons ask the
// self-update agent to do.
package com.valberen.sau.common.compatible;

public interface InstallCallback {
    void onInstall();

    void onDownloadAndInstall();

    void onNormalCancel();

    void onForceCancel();
}
