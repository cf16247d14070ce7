// Stand-in for the platform self-update core's InternalButtonAction: the caller's hooks on the update dialog's
// buttons (install-only dialog and download-and-install dialog).
package com.valberen.sau.common.client;

public interface InternalButtonAction {
    void onClickOnlyInstallNegativeButton();

    void onClickOnlyInstallPositiveButton();

    void onClickDownloadAndInstallNegativeButton();

    void onClickDownloadAndInstallPositiveButton();
}
