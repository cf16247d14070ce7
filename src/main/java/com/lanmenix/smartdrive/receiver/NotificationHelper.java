/*
 * Posts one high-priority reminder notification that opens an activity of this app when tapped and
 * clears itself at the next local midnight. sendNotification creates or refreshes the channel,
 * builds a big-text notification with a tap action, and asks getNotificationTime for the
 * milliseconds left in the current day to use as its timeout. Because the notification id is
 * always 0, a new call replaces the previous reminder.
 */
package com.lanmenix.smartdrive.receiver;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;

import androidx.core.app.NotificationCompat;

import com.lanmenix.smartdrive.R;

import java.util.Calendar;
import java.util.TimeZone;

public class NotificationHelper {
    private static final String CHANNEL_ID = "riding_mode_channel_ID";
    private static final String CHANNEL_NAME = "riding_mode_channel_NAME";

    public static void sendNotification(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) return;
        NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
        channel.setLightColor(Color.BLUE);
        channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        manager.createNotificationChannel(channel);

        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle()
                .setBigContentTitle(context.getString(R.string.ai_smart_drive_remind))
                .bigText(context.getString(R.string.ai_smart_drive_remind_content));
        Intent notificationIntent = new Intent("com.lanmenix.smartdrive.ui.activity.SmartDriveFullActivity");
        // setAction replaces the action given to the constructor, so the intent is resolved by
        // ACTION_MAIN, limited to this package.
        notificationIntent.setAction(Intent.ACTION_MAIN);
        notificationIntent.setPackage(context.getPackageName());
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // With FLAG_IMMUTABLE, whoever fires the pending intent cannot fill in or change the
        // intent built above.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, notificationIntent,
                PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setContentTitle(context.getString(R.string.ai_smart_drive_remind))
                .setContentText(context.getString(R.string.ai_smart_drive_remind_content))
                .setStyle(style)
                .setSmallIcon(R.drawable.icon_ai_outdoor_mode_notification)
                .setContentIntent(pendingIntent)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setAutoCancel(true);
        builder.setTimeoutAfter(getNotificationTime());
        manager.notify(0, builder.build());
    }

    private static long getNotificationTime() {
        Calendar cal = Calendar.getInstance();
        cal.setTimeZone(TimeZone.getDefault());
        long now = cal.getTimeInMillis(); //当前目前毫秒值
        // Adding a day and then zeroing the time fields gives the start of tomorrow; at 22:30 the
        // difference is 1.5 hours, 5400000 ms, and just after midnight it is close to 86400000 ms.
        cal.add(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        long timeMillis = cal.getTimeInMillis();
        long timeOut = timeMillis - now;
        return timeOut;
    }
}
