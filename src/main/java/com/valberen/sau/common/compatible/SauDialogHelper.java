/*
 * Configures an update alert dialog from two flags and relays its button clicks. configureDialog
 * sets cancelability from isForceUpdate, then picks one of four button setups from onlyInstall and
 * isForceUpdate, each with its own button type code. Every click first notifies the optional
 * InternalButtonAction, then the shared static installCallback, which setInstallCallback must
 * store before any button is pressed because the listeners call it without a null check.
 * setDialogInfo separately fills in version, size, description and a network prompt level.
 */
package com.valberen.sau.common.compatible;

import android.content.DialogInterface;

import com.valberen.sau.common.client.InternalButtonAction;

public class SauDialogHelper {

    /**
     * Shared by every dialog configured here; the listeners read this field at click time, so a
     * later setInstallCallback call also changes what already configured dialogs report to.
     */
    private static InstallCallback    installCallback;

    public static void setInstallCallback(InstallCallback callback) {
        installCallback = callback;
    }

    public static void configureDialog(InternalSAUAlertDialog dialog, boolean isForceUpdate, boolean onlyInstall, InternalButtonAction buttonAction) {
        if (dialog == null) {
            return;
        }
        // isForceUpdate decides cancelability here and, in the setups below, whether a negative
        // click reports onForceCancel or onNormalCancel.
        if (isForceUpdate) {
            dialog.setCancelable(false);
        } else {
            dialog.setCancelable(true);
        }
        if (onlyInstall) {
            setupOnlyInstallButtons(dialog, isForceUpdate, buttonAction);
        } else {
            setupDownloadInstallButtons(dialog, isForceUpdate, buttonAction);
        }
    }

    private static void setupOnlyInstallButtons(InternalSAUAlertDialog dialog, boolean isForceUpdate, InternalButtonAction buttonAction) {
        // Cancelling the dialog, as opposed to pressing a button, only reports the negative action
        // to buttonAction and never reaches installCallback.
        dialog.setOnCancelListener(dialogInterface -> {
            if (buttonAction != null) {
                buttonAction.onClickOnlyInstallNegativeButton();
            }
        });
        if (isForceUpdate) {
            // Configure force update dialog for install
            dialog.setButtonType(7);
            dialog.setOnButtonClickListener(v -> {
                // Only BUTTON_NEGATIVE and BUTTON_POSITIVE are handled; any other button value
                // passes through the switch with no effect.
                switch (v) {
                case DialogInterface.BUTTON_NEGATIVE:
                    if (buttonAction != null) {
                        buttonAction.onClickOnlyInstallNegativeButton();
                    }
                    // Negative leads to onForceCancel in the forced setup, whereas the non-forced
                    // setup below uses onNormalCancel; the positive button leads to onInstall in
                    // both.
                    installCallback.onForceCancel();
                    break;
                case DialogInterface.BUTTON_POSITIVE:
                    if (buttonAction != null) {
                        buttonAction.onClickOnlyInstallPositiveButton();
                    }
                    installCallback.onInstall();
                    break;
                }
            });
            return;
        }

        // Configure no force update dialog for install
        dialog.setButtonType(6);
        dialog.setOnButtonClickListener(v -> {
            switch (v) {
            case DialogInterface.BUTTON_NEGATIVE:
                if (buttonAction != null) {
                    buttonAction.onClickOnlyInstallNegativeButton();
                }
                installCallback.onNormalCancel();
                break;
            case DialogInterface.BUTTON_POSITIVE:
                if (buttonAction != null) {
                    buttonAction.onClickOnlyInstallPositiveButton();
                }
                installCallback.onInstall();
                break;
            }
        });
    }

    /**
     * Mirrors setupOnlyInstallButtons with the download-and-install actions: button type 9 for
     * forced and 8 for normal updates, and onDownloadAndInstall on the positive button.
     */
    private static void setupDownloadInstallButtons(InternalSAUAlertDialog dialog, boolean isForceUpdate, InternalButtonAction buttonAction) {
        dialog.setOnCancelListener(dialogInterface -> {
            if (buttonAction != null) {
                buttonAction.onClickDownloadAndInstallNegativeButton();
            }
        });

        if (isForceUpdate) {
            // Configure force update dialog for download
            dialog.setButtonType(9);
            dialog.setOnButtonClickListener(v -> {
                switch (v) {
                case DialogInterface.BUTTON_NEGATIVE:
                    if (buttonAction != null) {
                        buttonAction.onClickDownloadAndInstallNegativeButton();
                    }
                    installCallback.onForceCancel();
                    break;
                case DialogInterface.BUTTON_POSITIVE:
                    if (buttonAction != null) {
                        buttonAction.onClickDownloadAndInstallPositiveButton();
                    }
                    installCallback.onDownloadAndInstall();
                    break;
                }
            });
        } else {
            // Configure no force update dialog for download
            dialog.setButtonType(8);
            dialog.setOnButtonClickListener(v -> {
                switch (v) {
                case DialogInterface.BUTTON_NEGATIVE:
                    if (buttonAction != null) {
                        buttonAction.onClickDownloadAndInstallNegativeButton();
                    }
                    installCallback.onNormalCancel();
                    break;
                case DialogInterface.BUTTON_POSITIVE:
                    if (buttonAction != null) {
                        buttonAction.onClickDownloadAndInstallPositiveButton();
                    }
                    installCallback.onDownloadAndInstall();
                    break;
                }
            });
        }
    }

    /**
     * Does nothing for a null dialog; otherwise the version, size and description strings are
     * handed to the dialog as given.
     */
    public static void setDialogInfo(InternalSAUAlertDialog dialog, String version, String size, String description, boolean isNetworkLimited, boolean isWifi) {
        if (dialog == null) {
            return;
        }
        dialog.setVersionName(version);
        dialog.setSizeStr(size);
        dialog.setUpdateDescription(description);
        // A limited network takes priority over the Wi-Fi flag: isNetworkLimited=true with
        // isWifi=true still gives prompt 2; only an unlimited non-Wi-Fi network gives 1, and
        // unlimited Wi-Fi gives 0.
        if (isNetworkLimited) {
            dialog.setNetworkPrompt(2);
        } else if (!isWifi) {
            dialog.setNetworkPrompt(1);
        } else {
            dialog.setNetworkPrompt(0);
        }
    }
}
