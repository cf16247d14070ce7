/*
 * Drives a home-screen card that shows whether ride mode is on and lets the user switch it. update
 * redraws the card from the current RideModeUtils switch and wires two broadcasts back to this
 * provider. The first is ACTION_SWITCH, which carries KEY_SWITCH_FROM_INTERNAL as the state to
 * move to; the second is ACTION_GO_SETTING, attached to the card body. onReceive handles both, and
 * also handles ACTION_SWITCH sent by other packages with KEY_SWITCH and package_name, running
 * debounce, exception, caller allow-list and permission checks before changing the switch.
 * updateOpeningUI repaints the card as on straight away, before the switch change completes.
 */
package com.lanmenix.smartdrive.ui;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.util.TypedValue;
import android.widget.RemoteViews;

import com.lanmenix.smartdrive.R;
import com.lanmenix.smartdrive.floatwindow.FloatingUtils;
import com.lanmenix.smartdrive.ui.activity.EmptyTransparentActivity;
import com.lanmenix.smartdrive.ui.activity.SmartDriveFullActivity;
import com.lanmenix.smartdrive.utils.ClickUtil;
import com.lanmenix.smartdrive.utils.CommonUtils;
import com.lanmenix.smartdrive.utils.IntentUtils;
import com.lanmenix.smartdrive.utils.LogUtils;
import com.lanmenix.smartdrive.utils.RideModeUtils;
import com.lanmenix.smartdrive.utils.Utils;

public class DeskCardWidgetProvider extends AppWidgetProvider {

    /**
     * Both actions target this provider explicitly, so clicks on the card come back into
     * onReceive.
     */
    private static final String ACTION_SWITCH = "com.lanmenix.smartdrive.action.click_switch";
    private static final String ACTION_GO_SETTING = "com.lanmenix.smartdrive.action.go_setting";
    /**
     * Extra read from external callers: 1 turns ride mode on and 0 turns it off; any other value,
     * or a missing extra, leaves the switch untouched.
     */
    private static final String KEY_SWITCH = "switch_state";
    /**
     * Extra written by update: the state the card's button should move to, which is the opposite
     * of the current switch.
     */
    private static final String KEY_SWITCH_FROM_INTERNAL = "switch_state_from_internal";
    private static final String TAG = "desk_card_widget";
    /**
     * Static so it outlives any single provider instance; saveAddWidgetTimeByApp sets it and
     * onEnabled clears it.
     */
    private static boolean sAddWidgetByApp = false;

    /**
     * Runs when the first card of this provider is placed; it reports add_desktop with value 1 and
     * clears the app-initiated flag.
     */
    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        LogUtils.d(TAG, "onEnabled ");
        Utils.onCommon(context, "add_desktop", "1");
        sAddWidgetByApp = false;
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        LogUtils.d(TAG, "onUpdate ");
        // Passing true skips the card-existence check in update, because the system calls onUpdate
        // only for cards that exist.
        update(context, true);
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        // The base class still dispatches the standard widget broadcasts to onUpdate and the other
        // callbacks; custom actions fall through to the checks below.
        super.onReceive(context, intent);

        String action = intent.getAction();
        LogUtils.d(TAG, "onReceive , action :" + action);

        // Only external callers set this; the card's own PendingIntent carries no package name.
        String rideAppName = intent.getStringExtra("package_name");
        LogUtils.d(TAG, "onReceive , rideAppName :" + rideAppName);

        if (ACTION_SWITCH.equals(action)) {

            // Drops a second tap when ClickUtil judges it too close to the previous one.
            if (ClickUtil.isDoubleClick()) {
                return;
            }

            // When the switch reads on but RideModeUtils reports an inconsistent state, the tap
            // only triggers recovery and changes nothing else.
            if (RideModeUtils.getRideModeSwitch(context) && RideModeUtils.stateException(context)) {
                RideModeUtils.dealException(context);
                return;
            }

            // The allow-list check runs whenever a package name is present or the internal extra
            // is missing, so only the card's own intent skips it. For example, an external intent
            // without package_name calls checkPermission(null), which never matches, so the method
            // returns here.
            if ((rideAppName != null || !intent.hasExtra(KEY_SWITCH_FROM_INTERNAL)) && !checkPermission(rideAppName,context)) {
                LogUtils.d(TAG, "from external-WMS ,return");
                return;
            }

            //小助手权限检查
            if (!RideModeUtils.isRequiredPermissionsGranted(context)) {

                // Without the required permissions the requested state is ignored, and a
                // transparent activity is started with the START_RIDING_MODE action instead;
                // NEW_TASK is needed because a receiver context has no activity task.
                Intent intentFromOpenApp = new Intent(context, EmptyTransparentActivity.class);
                intentFromOpenApp.setAction("realme.intent.action.START_RIDING_MODE");
                intentFromOpenApp.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(intentFromOpenApp);

            } else {
                //外部调用标识 开启：true 1，关闭：false 0
                int turnStatusFromInternal = IntentUtils.getIntExtra(intent, KEY_SWITCH_FROM_INTERNAL, -1);
                // A default of -1 marks a missing extra, so that value matches neither the 1
                // branch nor the 0 branch below.
                int turnStatus = IntentUtils.getIntExtra(intent, KEY_SWITCH, -1);
                // The internal extra is checked first; for example, internal 0 with KEY_SWITCH 1
                // fails this test and opens through the external branch instead.
                if (turnStatusFromInternal == 1) {
                    LogUtils.d(TAG, "from internal ,open");
                    // The card is repainted as on before the switch changes, so the tap shows at
                    // once.
                    updateOpeningUI(context);
                    // In focus mode the card opens the driver-mode activity instead of setting the
                    // switch itself.
                    if (isFocusMode(context)) {
                        RideModeUtils.goToDriverModeActivity(context);
                    } else {
                        RideModeUtils.setRideModeSwitch(context, "1");
                    }
                } else if (turnStatus == 1) {
                    LogUtils.d(TAG, "from external ,open");
                    updateOpeningUI(context);

                    // Unlike the internal path, an external open is ignored when ride mode is
                    // already on; by this point the card has already been repainted.
                    if (RideModeUtils.getRideModeSwitch(context)) {
                        LogUtils.d(TAG, "getRideModeSwitch true , return");
                        return;
                    }
                    RideModeUtils.setRideModeSwitch(context, "1");

                    // After ride mode is turned on from outside, focus mode also shows the
                    // floating window, passing false.
                    if (isFocusMode(context)) {
                        FloatingUtils.showFloatWindow(context, false);
                    }

                } else if (turnStatusFromInternal == 0 || turnStatus == 0) {
                    LogUtils.d(TAG, "turnStatusFromInternal == 0");
                    // A request for 0 from either source turns the switch off; this method does
                    // not repaint the card in that case.
                    RideModeUtils.setRideModeSwitch(context, "0");
                }

            }
        } else if (ACTION_GO_SETTING.equals(action)) {
            // The card body opens the main activity; NEW_TASK is required when starting an
            // activity from a receiver context.
            Intent intentActivity = new Intent(context, SmartDriveFullActivity.class);
            intentActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intentActivity);
        }

    }

    /**
     * Returns true only when the ride mode table holds exactly "1" for ride_mode_focus_ride_off.
     */
    private boolean isFocusMode(Context context) {
        String driverType = RideModeUtils.getValueFromRideModeTable(context, "ride_mode_focus_ride_off");
        return driverType.equals("1");
    }

    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        LogUtils.d(TAG, "onAppWidgetOptionsChanged ");
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        LogUtils.d(TAG, "onDeleted ");
        super.onDeleted(context, appWidgetIds);
    }

    //对应删除窗口接口，当窗口全部被删除时调用
    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        LogUtils.d(TAG, "onDisabled ");
        refreshCardButtonUI(context);
    }

    //对应恢复appWidget接口，当窗口被备份、还原时的一系列操作，newWidgetIds是新的窗口id
    @Override
    public void onRestored(Context context, int[] oldWidgetIds, int[] newWidgetIds) {
        LogUtils.d(TAG, "onDisabled ");
        super.onRestored(context, oldWidgetIds, newWidgetIds);
    }

    private void refreshCardButtonUI(Context context) {


    }

    /**
     * Reads the secure setting simple_mode_enabled; a null context, a missing setting or a read
     * error all yield false, and only the value 1 yields true.
     */
    public static boolean getEasyMode(Context context) {

        if (context == null) {
            return false;
        }

        int easyMode = 0;
        try {
            easyMode = android.provider.Settings.Secure.getInt(context.getApplicationContext().getContentResolver(),
                    "simple_mode_enabled");
        } catch (Exception e) {
            LogUtils.w(TAG, "get easy mode failed e" + e);
        }
        LogUtils.d(TAG, "getEasyMode easyMode=" + easyMode);
        return easyMode == 1;
    }

    /**
     * 更新桌面卡片
     */
    public static void update(Context context, boolean fromBroadcast) {

        // Broadcast-driven calls always redraw; other callers redraw only when CommonUtils reports
        // that a card is present.
        if (!(fromBroadcast || CommonUtils.checkDeskCardWidgetStatus(context))) {
            LogUtils.d(TAG, "none widget card ,return");
            return;
        }

        RemoteViews views = new RemoteViews(context.getPackageName(),
                R.layout.widget_desk_card);
        float density = context.getApplicationContext().getResources().getDisplayMetrics().density;
        LogUtils.d(TAG, "density  : " + density);
        // Widens the button to 74dp when the density has a fraction below one half. For example,
        // 2.25 rounds to 2 and passes, while 2.75 rounds to 3 and 3.0 equals itself, so neither of
        // those passes.
        if (density > Math.round(density) ) {
            LogUtils.d(TAG, "density > Math.round(density)");
            views.setViewLayoutWidth(R.id.bt_switch, CommonUtils.dp2px(context, 74), TypedValue.COMPLEX_UNIT_PX);
        }

        Intent intent = new Intent(context, DeskCardWidgetProvider.class);
        intent.setAction(ACTION_SWITCH);


        // The button intent carries the opposite of the current state: a tap on an on card sends
        // 0, and a tap on an off card sends 1.
        if (RideModeUtils.getRideModeSwitch(context)) {
            //开启
            intent.putExtra(KEY_SWITCH_FROM_INTERNAL, 0);

            views.setCharSequence(R.id.bt_switch, "setText", R.string.drive_navi_exit);
            views.setColor(R.id.tv_title, "setTextColor", R.color.card_title_select);
            views.setColor(R.id.bt_switch, "setTextColor", R.color.card_btn_select);
            views.setColor(R.id.tv_summary, "setTextColor", R.color.card_label_select);


            views.setInt(R.id.rl_bg, "setBackgroundResource", R.mipmap.card_bg_selected);
            views.setInt(R.id.bt_switch, "setBackgroundResource", R.drawable.card_btn_bg_selected);
            views.setCharSequence(R.id.tv_summary, "setText", R.string.desktop_card_on_des);
            views.setTextViewCompoundDrawables(R.id.tv_summary, 0, 0, 0, 0);
        } else {
            //关闭
            intent.putExtra(KEY_SWITCH_FROM_INTERNAL, 1); ///当前状态是关闭，要转到开启
            views.setCharSequence(R.id.tv_summary, "setText", R.string.desktop_card_off_des);
            views.setTextViewCompoundDrawables(R.id.tv_summary, 0, 0, 0, 0);

            views.setCharSequence(R.id.bt_switch, "setText", R.string.smart_open);
            views.setColor(R.id.tv_title, "setTextColor", R.color.card_title_normal);
            views.setColor(R.id.bt_switch, "setTextColor", R.color.card_btn_normal);
            views.setColor(R.id.tv_summary, "setTextColor", R.color.card_label_normal);

            views.setInt(R.id.rl_bg, "setBackgroundResource", R.mipmap.card_bg_normal);
            views.setInt(R.id.bt_switch, "setBackgroundResource", R.drawable.card_btn_bg);

        }

        //按钮的点击事件，切换开关状态
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0,
                intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        views.setOnClickPendingIntent(R.id.bt_switch, pendingIntent);

        //整个卡片的点击事件，要去的是进入app的设置界面
        Intent intentGoSetting = new Intent(context, DeskCardWidgetProvider.class);
        intentGoSetting.setAction(ACTION_GO_SETTING);
        // This uses the same request code 0 as the switch intent, but the different action keeps
        // the two PendingIntents distinct. FLAG_UPDATE_CURRENT refreshes the extras, so the switch
        // intent always carries the state from the latest update.
        PendingIntent pendingIntentGo = PendingIntent.getBroadcast(context, 0,
                intentGoSetting, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        views.setOnClickPendingIntent(R.id.rl_bg, pendingIntentGo);

        ComponentName componentName = new ComponentName(context, DeskCardWidgetProvider.class);
        // Updating by component name applies the same views to every placed card of this provider.
        AppWidgetManager.getInstance(context).updateAppWidget(componentName, views);
        LogUtils.d(TAG, "onUpdate deskCard success");
    }

    /**
     * Repaints the card as on without touching the switch; it is skipped when the global low_power
     * setting is above 0, and a missing setting counts as 0.
     */
    private void updateOpeningUI(Context context) {
        int powerGet = 0;
        try {
            powerGet = Settings.Global.getInt(context.getContentResolver(),
                    "low_power");
        } catch (Settings.SettingNotFoundException e) {
            Log.e(TAG, "get low power mode failed");
        }
        if (powerGet > 0) {
            Log.e(TAG, "conflict with low power mode , turn on  failed");
            return;
        }

        RemoteViews views = new RemoteViews(context.getPackageName(),
                R.layout.widget_desk_card);

        views.setCharSequence(R.id.tv_summary, "setText", R.string.drive_navi_exit);
        views.setCharSequence(R.id.bt_switch, "setText", R.string.drive_navi_exit);
        views.setColor(R.id.tv_title, "setTextColor", R.color.card_title_select);
        views.setColor(R.id.bt_switch, "setTextColor", R.color.card_btn_select);
        views.setColor(R.id.tv_summary, "setTextColor", R.color.card_label_select);


        views.setInt(R.id.rl_bg, "setBackgroundResource", R.mipmap.card_bg_selected);
        views.setInt(R.id.bt_switch, "setBackgroundResource", R.drawable.card_btn_bg_selected);
        views.setCharSequence(R.id.tv_summary, "setText", R.string.desktop_card_on_des);
        views.setTextViewCompoundDrawables(R.id.tv_summary, 0, 0, 0, 0);

        ComponentName componentName = new ComponentName(context, DeskCardWidgetProvider.class);
        AppWidgetManager.getInstance(context).updateAppWidget(componentName, views);

    }


    /**
     * Sets the shared flag; onEnabled resets it to false when the first card is added.
     */
    public static void saveAddWidgetTimeByApp() {
        LogUtils.i(TAG, "add widget by app ");
        sAddWidgetByApp = true;
    }

    //检查三方启动的权限
    private boolean checkPermission(String packageName,Context context) {
        // Allow-list of packages for the region given by CommonUtils.getRegionMark; the loop is a
        // case-insensitive membership test, and a null packageName never matches because
        // equalsIgnoreCase(null) returns false.
        String[] arrayReleaseApp = Utils.getZoneListHasApp(CommonUtils.getRegionMark(),context);

        for (String pkg : arrayReleaseApp) {
            if(pkg.equalsIgnoreCase(packageName)){
                return true;
            }
        }
        return false;
    }
}
