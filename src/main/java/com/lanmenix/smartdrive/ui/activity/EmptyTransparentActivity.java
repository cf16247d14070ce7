/*
 * Headless activity that acts on the action of its starting intent and then closes, showing
 * nothing but dialogs. A notification or quick-settings tile preferences action forwards to the
 * SmartDriveFullActivity settings screen, a close action writes "0" to the ride mode switch and
 * quits drive mode, and a start action requests nine runtime permissions.
 * onRequestPermissionsResult continues the start flow: when all are granted it calls
 * goToDriverModeActivity or switches ride mode on, then may offer to add the desk card widget.
 * When any is denied it re-checks each permission and lists the missing ones in a guide dialog
 * that links to app settings. The direct paths and every dialog button end in finish(), with open
 * and close animations suppressed.
 */
package com.lanmenix.smartdrive.ui.activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.ContentProviderClient;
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
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.garberex.appcompat.dialog.COUIAlertDialogBuilder;
import com.lanmenix.smartdrive.R;
import com.lanmenix.smartdrive.common.BaseActivity;
import com.lanmenix.smartdrive.ui.DeskCardWidgetProvider;
import com.lanmenix.smartdrive.utils.CommonUtils;
import com.lanmenix.smartdrive.utils.DpUtil;
import com.lanmenix.smartdrive.utils.IntentUtils;
import com.lanmenix.smartdrive.utils.RideModeUtils;
import com.lanmenix.smartdrive.utils.SpUtils;
import com.lanmenix.smartdrive.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

/**
 *@Description 不显示任何内容的空透明Activity
 */
public class EmptyTransparentActivity extends BaseActivity {

    private static final String TAG = "EmptyTransparentActivity";
    /**
     * Alias of the activity itself, used wherever a Context is needed, including inside the dialog
     * listeners.
     */
    private final Context context = this;
    /**
     * Permissions requested together for the start action; onRequestPermissionsResult needs every
     * one granted, and on denial the same array is re-checked to find which are missing.
     */
    private static final String[] mPermissions = {
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.POST_NOTIFICATIONS,
        Manifest.permission.READ_CALL_LOG,
        Manifest.permission.READ_CONTACTS,
        Manifest.permission.READ_PHONE_STATE,
        Manifest.permission.ANSWER_PHONE_CALLS,
        Manifest.permission.SEND_SMS,
        Manifest.permission.WRITE_CALL_LOG
    };

    /**
     * Request code sent with mPermissions; onRequestPermissionsResult ignores results carrying any
     * other code.
     */
    private static final int PERMISSIONS_REQUEST = 102;
    /**
     * Maps a permission name to an index into the drive_mode_permission_title and
     * drive_mode_permission_description arrays; filled by initPermissionToDesc, and several
     * permissions share an index so they show as one entry.
     */
    private HashMap<String, Integer> permissionToDesc = new HashMap<>();

    /**
     * Indices 0 to 6 into the two permission string arrays, so each array must hold at least seven
     * entries.
     */
    private static final int COARSE_LOCATION_DESC_INDEX = 0;

    private static final int FINE_LOCATION_DESC_INDEX = 1;

    private static final int NOTIFICATIONS_DESC_INDEX = 2;

    private static final int CALL_LOG_DESC_INDEX = 3;

    private static final int CONTACTS_STATE_DESC_INDEX = 4;

    private static final int PHONE_STATE_DESC_INDEX = 5;

    private static final int SEND_SMS_DESC_INDEX = 6;

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Zero animations on exit match the zero animations set in onCreate, so the activity closes
     * without a transition.
     */
    @Override
    public void finish() {
        overridePendingTransition(0, 0);
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Passing 0 for both animations disables the entry transition for this activity.
        overridePendingTransition(0, 0);
        Log.d(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        String action = getIntent().getAction();

        // Both entry points lead to the same settings screen, and the activity finishes right
        // after starting it.
        if ("start_from_notification".equals(action) ||
                "android.service.quicksettings.action.QS_TILE_PREFERENCES".equals(action)) {
            startActivity(getIntentForSettings());
            finish();
        } else if ("realme.intent.action.CLOSE_RIDING_MODE".equals(action)) {
            Utils.logd(TAG, "setRideModeSwitch off");
            RideModeUtils.setRideModeSwitch(this, "0");
            CommonUtils.quitDriveMode(true);
            this.finish();
        } else if ("realme.intent.action.START_RIDING_MODE".equals(action)) {
            try {
                // Results come back through onRequestPermissionsResult tagged with
                // PERMISSIONS_REQUEST.
                requestPermissions(mPermissions, PERMISSIONS_REQUEST);
            } catch (ActivityNotFoundException e) {
                Utils.loge(TAG, "checkLocationPermission error");
            }
        }
    }

    /**
     * Builds an explicit intent for SmartDriveFullActivity in this package; the action string is
     * carried along, but the component alone selects the target.
     */
    protected Intent getIntentForSettings(){
        Intent intent = new Intent("rcar.smartdrive.ride_mode_settings.");
        ComponentName componentName = new ComponentName(
                "com.lanmenix.smartdrive", "com.lanmenix.smartdrive.ui.activity.SmartDriveFullActivity");
        Log.d(TAG, "goto rider Settings");
        // NEW_TASK allows the launch outside the current task, while RESET_TASK_IF_NEEDED and
        // REORDER_TO_FRONT bring an existing task or instance forward instead of stacking a new
        // copy.
        int flags = Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT;
        intent.addFlags(flags);
        intent.setComponent(componentName);
        return intent;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // A single denial counts as failure. An empty grantResults array also counts as failure.
        if (requestCode == PERMISSIONS_REQUEST) {
            boolean permissionSuccess = grantResults.length > 0;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    Utils.logd(TAG, "onRequestPermissionsResult request fail");
                    permissionSuccess = false;
                    break;
                }
            }
            if (permissionSuccess) {
                // True when SpUtils reports the app has not been opened before, which is the only
                // case where the widget dialog is offered.
                boolean needRecommendCard = !SpUtils.getHasOpened(context);
                // When the ride mode table holds "1" under ride_mode_focus_ride_off,
                // goToDriverModeActivity is called instead of writing the switch; any other value
                // sets the switch to "1".
                if (RideModeUtils.getValueFromRideModeTable(context, "ride_mode_focus_ride_off").equals("1")) {
                    RideModeUtils.goToDriverModeActivity(context);
                } else {
                    RideModeUtils.setRideModeSwitch(this, "1");
                }
                Log.d(TAG, "needRecommendCard+" + needRecommendCard);
                if (needRecommendCard) {
                    // The activity stays open while the widget dialog is shown, and the dialog's
                    // buttons finish it.
                    showAddWidgetDialog();
                } else {
                    finish();
                }
            } else {
                // grantResults is not used for the guide; each permission is re-checked, so the
                // dialog lists all permissions that are currently missing. Example: READ_CALL_LOG
                // and WRITE_CALL_LOG both denied map to index 3, which gives the set {3} and a
                // single call log entry.
                ArrayList<String> needToRequest = checkSelfPermissions(mPermissions);
                HashSet<Integer> ans = hashToSet(needToRequest);
                showPermissionGuideDialog(this, ans);
            }
        }
    }

    /**
     * Reached only after all permissions are granted on a first open. The dialog is not
     * cancelable, so one of its two buttons ends it, and both buttons finish the activity.
     */
    private void showAddWidgetDialog() {
        Log.d(TAG + TAG, "showAddWidgetDialog");
        // When the widget check returns true, the activity finishes without showing anything.
        if (CommonUtils.checkDeskCardWidgetStatus(context)) {
            finish();
            return;
        }
        androidx.appcompat.app.AlertDialog mWidgetDialog = new COUIAlertDialogBuilder(context, R.style.COUIAlertDialog_Custom)
                .setTitle(getResources().getString(R.string.add_desktop_card))
                .setCustomDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.card, null))
                .setCustomMessage(getResources().getString(R.string.ai_smart_drive))
                .setPositiveButton(getResources().getString(R.string.text_add), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // finish() runs first; addWidget and jumpToLauncher still run afterwards,
                        // because finish only schedules the activity's teardown.
                        finish();
                        //request addwidget action
                        addWidget();
                        jumpToLauncher(context);
                    }
                })
                .setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        finish();
                    }
                }).setCancelable(false).show();

        // The custom image is resized after show(), once the dialog window's views exist;
        // getWindow or the lookup can return null, and then the image keeps its default size.
        if (mWidgetDialog.getWindow() != null) {
            ImageView widgetImage = (ImageView) mWidgetDialog.getWindow().getDecorView().findViewById(R.id.customImageview);

            if (widgetImage != null) {
                ViewGroup.LayoutParams layoutParams = widgetImage.getLayoutParams();
                // 288 by 132 dp, converted to pixels by DpUtil for the current display density.
                layoutParams.width = DpUtil.dpToPx(context, 288);
                layoutParams.height = DpUtil.dpToPx(context, 132);
                widgetImage.setLayoutParams(layoutParams);
            }

        }
    }

    /**
     * Asks the launcher's favorites provider to place DeskCardWidgetProvider by calling its
     * requestAddWidget method with a "package/class" string. The returned is_request_success flag
     * is only logged, any exception is logged and swallowed, and an acquired client is closed in
     * finally.
     */
    private void addWidget() {
        //request addwidget action
        ComponentName addWidgetComponent = new ComponentName(context.getApplicationContext(), DeskCardWidgetProvider.class);
        Uri addWidgetUri = Uri.parse("content://com.android.launcher.OplusFavoritesProvider");
        // With an unstable client, a crash in the provider's process does not take this process
        // down with it; the client is null when no provider matches the URI.
        ContentProviderClient cpc = context.getApplicationContext().getContentResolver().acquireUnstableContentProviderClient(addWidgetUri);
        try {
            if (cpc != null) {
                Bundle params = cpc.call("requestAddWidget",
                        addWidgetComponent.getPackageName() + "/" + addWidgetComponent.getClassName(), null);
                if (params != null) {
                    boolean isSuccess = params.getBoolean("is_request_success");
                    Log.d(TAG, "call isSuccess=" + isSuccess);
                }
            }
        } catch (Exception e) {
            Log.w(TAG, "e=" + e);
        } finally {
            if (cpc != null) {
                cpc.close();
            }
        }
    }

    private void jumpToLauncher(Context con) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        // FLAG_ACTIVITY_NEW_TASK lets the home screen be started from any Context, not only an
        // activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        con.startActivity(intent);
    }

    /**
     * Builds the message as a header and a blank line, then, for each index, a bold title line
     * followed by its description and a blank line. The indices come from hashToSet and address
     * the title and description arrays directly.
     */
    private void showPermissionGuideDialog(Context context, HashSet<Integer> needToShow) {
        AlertDialog alertDialog = new COUIAlertDialogBuilder(context).create();
        alertDialog.setTitle(getString(R.string.open_permission_title));
        String[] permissionTitles = context.getResources()
                .getStringArray(R.array.drive_mode_permission_title);
        String[] permissionDescriptions = context.getResources()
                .getStringArray(R.array.drive_mode_permission_description);
        SpannableStringBuilder spannableStringBuilder =
                new SpannableStringBuilder(getString(R.string.drive_mode_open_permission_title_new));
        spannableStringBuilder.append("\n\n");

        for (int index : needToShow) {
            // A new span is needed per entry, because setting one StyleSpan object again moves it
            // rather than marking a second range.
            StyleSpan span = new StyleSpan(android.graphics.Typeface.BOLD);
            int spanStart = spannableStringBuilder.length();
            spannableStringBuilder.append(permissionTitles[index]).append("\n");
            int spanEnd = spannableStringBuilder.length();
            spannableStringBuilder.append(permissionDescriptions[index]).append("\n\n");
            // The span covers the title and its newline, from spanStart up to spanEnd;
            // INCLUSIVE_EXCLUSIVE lets text inserted at the start inherit bold, but not text
            // appended after the end.
            spannableStringBuilder.setSpan(span, spanStart, spanEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        alertDialog.setMessage(spannableStringBuilder);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                alertDialog.dismiss();
                finish();
            }
        });
        // Opens this app's details page in system settings so the missing permissions can be
        // granted, then closes both the dialog and the activity.
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.settings), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                IntentUtils.startActivitySafely(context, intent, null);
                alertDialog.dismiss();
                finish();
            }
        });

        if (!alertDialog.isShowing()) {
            alertDialog.show();
        }
    }

    private boolean isRequiredPermissionsGranted() {
        ArrayList<String> deniedPermissions = checkSelfPermissions(mPermissions);
        return deniedPermissions.isEmpty();
    }

    /**
     * ANSWER_PHONE_CALLS shares the phone state index and WRITE_CALL_LOG shares the call log
     * index, so nine permissions map onto seven entries; repeated calls only overwrite the same
     * keys.
     */
    private void initPermissionToDesc() {
        permissionToDesc.put(Manifest.permission.ACCESS_COARSE_LOCATION, COARSE_LOCATION_DESC_INDEX);
        permissionToDesc.put(Manifest.permission.ACCESS_FINE_LOCATION, FINE_LOCATION_DESC_INDEX);
        permissionToDesc.put(Manifest.permission.POST_NOTIFICATIONS, NOTIFICATIONS_DESC_INDEX);
        permissionToDesc.put(Manifest.permission.READ_CALL_LOG, CALL_LOG_DESC_INDEX);
        permissionToDesc.put(Manifest.permission.READ_CONTACTS, CONTACTS_STATE_DESC_INDEX);
        permissionToDesc.put(Manifest.permission.READ_PHONE_STATE, PHONE_STATE_DESC_INDEX);
        permissionToDesc.put(Manifest.permission.ANSWER_PHONE_CALLS, PHONE_STATE_DESC_INDEX);
        permissionToDesc.put(Manifest.permission.SEND_SMS, SEND_SMS_DESC_INDEX);
        permissionToDesc.put(Manifest.permission.WRITE_CALL_LOG, CALL_LOG_DESC_INDEX);
    }

    /**
     * Converts denied permission names into a set of description indices; the set drops
     * duplicates, and names without a mapping are skipped. Example: READ_PHONE_STATE and
     * ANSWER_PHONE_CALLS both denied give {5}.
     */
    private HashSet<Integer> hashToSet(ArrayList<String> needToRequest){
        initPermissionToDesc();
        HashSet<Integer> ans = new HashSet<Integer>();
        for (String permission : needToRequest){
            if(permissionToDesc.containsKey(permission)){
                ans.add(permissionToDesc.get(permission));
            }
        }
        return ans;
    }

    /**
     * Returns the permissions from the given array that are not granted, in array order; an empty
     * list means all are granted.
     */
    private ArrayList<String> checkSelfPermissions(String[] permissionDesc) {
        ArrayList<String> ans = new ArrayList<String>();
        for (String permission : permissionDesc) {
            if (ContextCompat.checkSelfPermission(this,
                    permission) != PackageManager.PERMISSION_GRANTED) {
                Utils.logd(TAG, "checkSelfPermissions: ");
                ans.add(permission);
            }
        }
        return ans;
    }
}
