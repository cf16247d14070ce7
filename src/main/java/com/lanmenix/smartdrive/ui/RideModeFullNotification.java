/*
 * Posts and removes the persistent notification shown while ride mode is on. getInstance lazily
 * creates one shared object, which registers a high-importance channel and keeps the first
 * caller's context. getNotification builds the notification, sendNotify posts it and colseNotify
 * cancels it, both under the same id. updateNotify posts only for a switch value other than empty
 * or "0", and never cancels.
 */
package com.lanmenix.smartdrive.ui;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.lanmenix.smartdrive.R;
import com.lanmenix.smartdrive.receiver.LocalReceiver;
import com.lanmenix.smartdrive.ui.activity.SmartDriveFullActivity;
import com.lanmenix.smartdrive.utils.Utils;

public class RideModeFullNotification {

    private static final String TAG = "RideModeFullNotification";
    private static final String CHANNEL = "ride_mode_channel";
    /**
     * Shared by sendNotify and colseNotify, so posting again replaces the existing notification
     * rather than adding another.
     */
    private static final int NOTIFICATION_ID_RIDE_MODE = 100002;
    private Context mContext;
    private static RideModeFullNotification sNotification = null;
    private NotificationManager mNotificationMgr;
    private NotificationChannel mNotificationChannel;

    /**
     * Synchronized so that concurrent first calls create only one instance; later calls ignore
     * their context argument.
     */
    public static synchronized RideModeFullNotification getInstance(Context context) {
        if (sNotification == null) {
            sNotification = new RideModeFullNotification(context);
        }
        return sNotification;
    }

    private RideModeFullNotification(Context context) {
        this.mContext = context;
        mNotificationMgr = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        // Registered as smart_drive_channel, the same id the builder in getNotification uses;
        // creating an existing channel again only updates it.
        mNotificationChannel = new NotificationChannel("smart_drive_channel",
                mContext.getString(R.string.ai_smart_drive), NotificationManager.IMPORTANCE_HIGH);
        if (mNotificationMgr != null) {
            mNotificationMgr.createNotificationChannel(mNotificationChannel);
        }
    }

    public void updateNotify(String rideModeSwitch) {
        // For example, "1" posts the notification, while "" and "0" do nothing and leave any
        // posted notification in place.
        if (!rideModeSwitch.isEmpty() && !"0".equals(rideModeSwitch)) {
            sendNotify();
        }
    }

    public void sendNotify() {
        final Notification notification = getNotification();
        mNotificationMgr.notify(NOTIFICATION_ID_RIDE_MODE, notification);
    }

    public void colseNotify() {
        Utils.logd(TAG, "closeRideModeNotify");
        mNotificationMgr.cancel(NOTIFICATION_ID_RIDE_MODE);
    }

    public android.app.Notification getNotification() {
        //跳转到进入页面
        Intent drivingIntent = new Intent(mContext, SmartDriveFullActivity.class);
        // Tapping the body opens SmartDriveFullActivity; its request code 0 does not clash with
        // the exit action, because one PendingIntent is for an activity and the other is a
        // broadcast.
        drivingIntent.setAction("android.intent.action.MAIN");
        PendingIntent gotoPendingIntent = PendingIntent.getActivity(mContext, 0, drivingIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // The exit action broadcasts RIDEMODE_CLOSE to LocalReceiver, addressed both by component
        // and by setPackage.
        Notification.Action action = new Notification.Action.Builder(null,
                mContext.getText(R.string.exit_ai_smart_drive),
                PendingIntent.getBroadcast(mContext, 0, new Intent(mContext, LocalReceiver.class)
                        .setAction("realme.intent.action.RIDEMODE_CLOSE").
                        setPackage("com.lanmenix.smartdrive"), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE)).build();
        //拼装Notification第一步创建Builder
        Notification.Builder builder = new Notification.Builder(mContext, "smart_drive_channel")
                .setContentTitle(mContext.getString(R.string.ai_smart_drive_on))
                .setContentIntent(gotoPendingIntent)//设置点击事件
                .setSmallIcon(R.drawable.icon_ai_outdoor_mode_notification)//设置显示图标
                .setAutoCancel(false)
                .addAction(action)
                .setOngoing(true)
                .setPriority(Notification.PRIORITY_MAX) //设置较高的优先级，通知会在最上方显示
                .setDefaults(Notification.DEFAULT_ALL);

        // The flags are added after build: FLAG_NO_CLEAR keeps the notification through clear-all,
        // and FLAG_ONLY_ALERT_ONCE stops each repost under the same id from alerting again.
        Notification notification = builder.build(); //创建一个Notification对象
        //常驻通知，不可清除，且只提醒一次
        notification.flags |= Notification.FLAG_ONLY_ALERT_ONCE | Notification.FLAG_NO_CLEAR;
        return notification;
    }

}
