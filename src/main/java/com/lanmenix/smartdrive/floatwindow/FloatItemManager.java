/*
 * Builds and holds the floating item map, which has at most one entry, keyed by this app's package
 * name. The entry's intent is either a home-screen intent or an explicit intent to one of two
 * screens in this app, chosen by a ride-mode setting. The map and the listener list are each
 * guarded by locking on the collection itself. The panel root view registers and unregisters
 * itself here as a listener.
 */
package com.lanmenix.smartdrive.floatwindow;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.LauncherApps;
import android.graphics.drawable.Drawable;

import com.lanmenix.smartdrive.R;
import com.lanmenix.smartdrive.utils.RideModeUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * @descri FloatItem的管理者，对FloatItem进行搜集，增加,移除等操作。
 */
public class FloatItemManager {

    private final static String TAG = "FloatItemManager";

    private Context mContext;

    private LauncherApps mLauncherApps;

    private List<OnFloatItemChangedListener> mItemChangedListener = new ArrayList<>();

    /**
     * Insertion-ordered map from package name to item; its only entry is keyed by this app's own
     * package name.
     */
    private LinkedHashMap<String, FloatItemInfo> mFloatItemMap = new LinkedHashMap<>();

    FloatItemManager(Context context) {
        mContext = context;
        mLauncherApps = (LauncherApps) mContext.getSystemService(Context.LAUNCHER_APPS_SERVICE);
        initFloatItemList();
    }

    /**
     * Called from the constructor; clears the map and rebuilds the item without the home intent.
     */
    void initFloatItemList() {
        clearFloatItem();
        FloatItemInfo voiceAssistItem = buildVoiceAssistFloatItem(false);
        if (voiceAssistItem != null) {
            synchronized (mFloatItemMap) {
                mFloatItemMap.put(voiceAssistItem.getPackageName(), voiceAssistItem);
            }
        }
    }

    /**
     * Rebuilds the item with the home intent when isChangeHomeIntent is true; otherwise it does
     * the same as initFloatItemList.
     */
    public void updateFloatItemList(boolean isChangeHomeIntent) {
        clearFloatItem();
        FloatItemInfo voiceAssistItem = buildVoiceAssistFloatItem(isChangeHomeIntent);
        synchronized (mFloatItemMap) {
            mFloatItemMap.put(voiceAssistItem.getPackageName(), voiceAssistItem);
        }
    }

    void clearFloatItem() {
        synchronized (mFloatItemMap) {
            mFloatItemMap.clear();
        }
    }

    /**
     * Both branches use the same icon; only the intent differs. When isChangeHomeIntent is true,
     * the intent is ACTION_MAIN with CATEGORY_HOME, which opens the launcher; otherwise it is an
     * explicit component in this app.
     */
    private FloatItemInfo buildVoiceAssistFloatItem(boolean isChangeHomeIntent) {

        FloatItemInfo item = new FloatItemInfo();

        Drawable icon;

        if (isChangeHomeIntent) {
            Intent homeIntent = new Intent();
            homeIntent.setAction(Intent.ACTION_MAIN);
            homeIntent.addCategory(Intent.CATEGORY_HOME);
            homeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            item.setIntent(homeIntent);
            icon = mContext.getDrawable(R.drawable.ic_float_window_ai_outdoor_new);
        } else {
            String Action = "";
            String ClassName = "";
            // 根据骑行模式设置选择要启动的页面
            if (RideModeUtils.getValueFromRideModeTable(mContext, "ride_mode_focus_ride_off").equals("1")) {
                Action = "realme.intent.action.SMARTDRIVE_DRIVE_MODE";
                ClassName = "com.lanmenix.smartdrive.ui.activity.DriverModeFullActivity";
            } else {
                Action = "realme.intent.action.SMARTDRIVE_SETTINGS";
                ClassName = "com.lanmenix.smartdrive.ui.activity.SmartDriveFullActivity";
            }
            Intent drivingModeIntent = new Intent(Action);
            ComponentName componentName =  new ComponentName("com.lanmenix.smartdrive",
                    ClassName);
            drivingModeIntent.setComponent(componentName);
            // NEW_TASK allows starting from a non-activity context; RESET_TASK_IF_NEEDED resets an
            // existing task when it is brought to the front.
            drivingModeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            item.setIntent(drivingModeIntent);
            icon = mContext.getDrawable(R.drawable.ic_float_window_ai_outdoor_new);
        }

        // Returns a new BitmapDrawable with a blurred shadow margin when the icon is a bitmap;
        // other drawable types come back unchanged.
        icon = FloatingUtils.addShadowToDrawable(mContext, icon);

        item.setAttach(true);
        item.setIcon(icon);
        // The package name is also the map key, so each rebuild replaces the entry rather than
        // adding a second one.
        item.setPackageName(mContext.getPackageName());

        return item;
    }

    /**
     * Returns the live map itself, not a copy. The lock covers only the return, so a caller that
     * iterates the map must synchronize on it.
     */
    LinkedHashMap<String, FloatItemInfo> getCurrentFloatItem() {
        synchronized (mFloatItemMap) {
            return mFloatItemMap;
        }
    }

    /**
     * Null is ignored, and a listener already present, judged by equals through contains, is not
     * added twice.
     */
    void addFloatItemChangeListener(OnFloatItemChangedListener listener) {
        if (listener == null) {
            return;
        }
        synchronized (mItemChangedListener) {
            if (!mItemChangedListener.contains(listener)) {
                mItemChangedListener.add(listener);
            }
        }
    }

    /**
     * Null listeners and listeners not in the list are ignored.
     */
    void removeFloatItemChangeListener(OnFloatItemChangedListener listener) {
        if (listener == null) {
            return;
        }
        synchronized (mItemChangedListener) {
            if (mItemChangedListener.contains(listener)) {
                mItemChangedListener.remove(listener);
            }
        }
    }

    /**
     * Callbacks for item additions, removals and updates; the panel root view is registered as one
     * in DriveModeFloatWindowManager.
     */
    public static interface OnFloatItemChangedListener {
        void onFloatItemAdd(FloatItemInfo info);

        void onFloatItemRemoved(FloatItemInfo info);

        void onFloatItemUpdated(FloatItemInfo info);
    }
}
