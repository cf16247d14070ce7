/*
 * Main drive screen, whose layout smartdrive_activity is supplied through getContentViewResId. On
 * creation it asks for the notification permission if it is missing, registers with the
 * ClockManager singleton (onDestroy unregisters), and deletes the message entry with id "entryId"
 * for this package. A denied notification request brings up a dialog that explains the permission
 * and links to the app's system settings. The activity stays open whichever dialog button is
 * chosen.
 */
package com.lanmenix.smartdrive.ui.activity;

import android.Manifest.permission;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.garberex.appcompat.dialog.COUIAlertDialogBuilder;
import com.oplus.settingslib.messageentry.MessageEntryAgent;
import com.lanmenix.smartdrive.R;
import com.lanmenix.smartdrive.common.BaseActivity;
import com.lanmenix.smartdrive.ui.clock.ClockManager;
import com.lanmenix.smartdrive.utils.IntentUtils;
import com.lanmenix.smartdrive.utils.LogUtils;
import com.lanmenix.smartdrive.utils.Utils;

public class SmartDriveFullActivity extends BaseActivity {

    /**
     * Request code that ties the notification request in onCreate to its handling in
     * onRequestPermissionsResult.
     */
    private static final int permissionPostNotificationsRequestCode = 100;
    private static final String TAG = "SmartDriveFullActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only asks when the permission is not already granted, so a grant from an earlier launch
        // skips the prompt.
        if (ContextCompat.checkSelfPermission(this, permission.POST_NOTIFICATIONS) !=
                PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{permission.POST_NOTIFICATIONS}, permissionPostNotificationsRequestCode);
        }
        // Registration takes this activity and is paired with unRegister in onDestroy.
        ClockManager.Companion.getInstance().register(this);

        // A failed delete is logged and does not stop startup.
        try {
            MessageEntryAgent.deleteMessage(this, "entryId", this.getPackageName());
        } catch (Exception e) {
            LogUtils.e(TAG, "deleteMessageEntry: delete message failed. " + e.toString());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy, undoing the register call made in onCreate.
        ClockManager.Companion.getInstance().unRegister();
    }

    @Override
    public int getContentViewResId() {
        return R.layout.smartdrive_activity;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == permissionPostNotificationsRequestCode) {
            // Starts as true, so an empty grantResults shows no dialog; one denied result is
            // enough to show it.
            boolean permissionSuccess = true;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    Utils.logd(TAG, "onRequestPermissionsResult request fail");
                    permissionSuccess = false;
                    break;
                }
            }
            if (!permissionSuccess) {
                showPermissionDialog(this);
            }
        }
    }

    /**
     * The context argument is only used to start the settings screen, while the builder and
     * strings use this activity. The message is a header and a blank line, then a bold
     * notification title line followed by its description.
     */
    private void showPermissionDialog(Context context) {
        AlertDialog alertDialog = new COUIAlertDialogBuilder(this).create();
        alertDialog.setTitle(getString(R.string.open_permission_title));

        SpannableStringBuilder spannableStringBuilder =
                new SpannableStringBuilder(getString(R.string.drive_mode_open_permission_title_new));
        spannableStringBuilder.append("\n\n");
        StyleSpan span = new StyleSpan(android.graphics.Typeface.BOLD);
        int spanStart = spannableStringBuilder.length();
        spannableStringBuilder.append(getString(R.string.smart_drive_notification)).append("\n");
        int spanEnd = spannableStringBuilder.length();
        spannableStringBuilder.append(getString(R.string.notification_permission_description)).append("\n\n");
        spannableStringBuilder.setSpan(span, spanStart, spanEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        alertDialog.setMessage(spannableStringBuilder);
        alertDialog.setCanceledOnTouchOutside(false);
        // Both buttons only dismiss the dialog, and the activity stays on screen.
        alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                alertDialog.dismiss();
            }
        });
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.settings), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Opens this app's details page in system settings, where the notification
                // permission can be turned on.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", SmartDriveFullActivity.this.getPackageName(), null));
                IntentUtils.startActivitySafely(context, intent, null);
                alertDialog.dismiss();
            }
        });

        if (!alertDialog.isShowing()) {
            alertDialog.show();
        }
    }
}
