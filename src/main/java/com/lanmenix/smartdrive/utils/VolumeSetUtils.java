/*
 * Saves, boosts and restores the ring and notification stream volumes for a volume-enhancement
 * feature. saveVolumeValue stores the current levels through SpUtils. setVolumeMaxOrNormal then
 * either raises both streams to their maximum, optionally turning on the super-volume speaker
 * parameters, or lowers them back toward the saved levels. disableEnhanceVolume blocks both
 * directions while do-not-disturb, silent or vibrate is active. The static audioManager is fetched
 * lazily by the first two methods and cleared after each boost or restore. Saving must come before
 * boosting, or the restore has no stored levels to return to.
 */
package com.lanmenix.smartdrive.utils;

import android.app.NotificationManager;
import android.content.Context;
import android.media.AudioManager;
import android.os.UserHandle;
import android.provider.Settings;
import android.widget.Toast;

import com.lanmenix.smartdrive.R;

public class VolumeSetUtils {
    private static final String TAG = "VolumeSetUtils";

    private static final String SUPER_VOLUME_MODE_NOTIFICATION = "super_volume_mode_notification";
    private static final String SUPER_VOLUME_MODE_RING = "super_volume_mode_ring";
    /**
     * Fetched from the context on first use; setVolumeMaxOrNormal sets it back to null after a
     * boost or restore, so the next call looks it up again.
     */
    private static AudioManager audioManager;
    private static final int notShowUiFlag = 0;


    /**
     * 保存当前铃声音量和通知音量
     */
    public static boolean saveVolumeValue(Context context) {
        //未获取过则直接获取SystemService
        if (audioManager == null) {
            audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        }
        //获得铃声音量和通知音量的当前值
        int ringVolume = audioManager.getStreamVolume(AudioManager.STREAM_RING);
        int notificationVolume = audioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION);

        // The boolean picks the stream: true stores the ring level and false the notification
        // level, the same keys the restore branch of setVolumeMaxOrNormal reads back.
        SpUtils.setVolumeValue(context, true, ringVolume);
        SpUtils.setVolumeValue(context, false, notificationVolume);
        return true;
    }

    /**
     * 音量增强
     *
     * @param enhance   true表示调为最大，false则为原来音量恢复。
     * @param showToast 是否显示toast。
     */
    public static boolean setVolumeMaxOrNormal(Context context, boolean enhance, boolean showToast) {
        // The gate applies to both boost and restore, so while do-not-disturb, silent or vibrate
        // is on, neither changes the volumes and false is returned.
        if (disableEnhanceVolume(context, showToast)) {
            LogUtils.d(TAG, "Do not allowEnhanceVolume , return");
            return false;
        }

        LogUtils.d(TAG, "setVolumeMaxOrNormal , enhance " + enhance);
        if (audioManager == null) {
            audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        }

        int maxRingVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_RING);
        int maxNotifyVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_NOTIFICATION);

        LogUtils.d(TAG, "SuperVolume , ring"
                + (Settings.System.getIntForUser(context.getContentResolver(),
                "super_volume_ring_speaker",
                0, UserHandle.USER_CURRENT) == 1));
        LogUtils.d(TAG, "SuperVolume , notification"
                + (Settings.System.getIntForUser(context.getContentResolver(),
                "super_volume_notification_speaker",
                0, UserHandle.USER_CURRENT) == 1));
        if (enhance) {
            // Records which streams had the super-volume speaker setting on before boosting, so
            // the restore branch can decide whether that parameter stays on afterwards.
            if (Settings.System.getIntForUser(context.getContentResolver(),
                    "super_volume_ring_speaker",
                    0, UserHandle.USER_CURRENT) == 1) {
                SpUtils.setSuperVolumeMode(context, true, SUPER_VOLUME_MODE_RING);
            }
            if (Settings.System.getIntForUser(context.getContentResolver(),
                    "super_volume_notification_speaker",
                    0, UserHandle.USER_CURRENT) == 1) {
                SpUtils.setSuperVolumeMode(context, true, SUPER_VOLUME_MODE_NOTIFICATION);
            }
            // Flags of 0 set the level without showing the system volume UI.
            audioManager.setStreamVolume(AudioManager.STREAM_RING, maxRingVolume, 0);
            // Both speaker parameters depend on the same ring-support check, including the
            // notification one.
            if (FeatureOptionUtil.isSupportSuperVolumeRing()) {
                audioManager.setParameters("OPLUS_AUDIO_SET_RING_SUPER_VOLUME_SPEAKER=true");
            }
            audioManager.setStreamVolume(AudioManager.STREAM_NOTIFICATION, maxNotifyVolume, 0);
            if (FeatureOptionUtil.isSupportSuperVolumeRing()) {
                audioManager.setParameters("OPLUS_AUDIO_SET_NOTIFICATION_SUPER_VOLUME_SPEAKER=true");
            }
        } else {
            int ringVolume = SpUtils.getVolumeValue(context, true);
            int notifyVolume = SpUtils.getVolumeValue(context, false);
            int curRingVolume = audioManager.getStreamVolume(AudioManager.STREAM_RING);
            int curNotifyVolume = audioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION);
            // Restore only lowers a stream. With a saved ring level of 5 and a current level of 7,
            // the stream drops to 5. If the user has already turned it down to 3, it stays at 3.
            if (ringVolume < curRingVolume) {
                audioManager.setStreamVolume(AudioManager.STREAM_RING, ringVolume, 0);
            }
            if (notifyVolume < curNotifyVolume) {
                audioManager.setStreamVolume(AudioManager.STREAM_NOTIFICATION, notifyVolume, 0);
            }

            // The speaker parameter goes back on only when the saved level was the maximum and
            // super-volume was recorded during the boost; every other case turns it off.
            if (ringVolume == maxRingVolume) {
                if (SpUtils.getSuperVolumeMode(context, SUPER_VOLUME_MODE_RING)) {
                    audioManager.setParameters("OPLUS_AUDIO_SET_RING_SUPER_VOLUME_SPEAKER=true");
                } else {
                    audioManager.setParameters("OPLUS_AUDIO_SET_RING_SUPER_VOLUME_SPEAKER=false");
                }
            } else {
                audioManager.setParameters("OPLUS_AUDIO_SET_RING_SUPER_VOLUME_SPEAKER=false");
            }

            if (notifyVolume == maxNotifyVolume) {
                if (SpUtils.getSuperVolumeMode(context, SUPER_VOLUME_MODE_NOTIFICATION)) {
                    audioManager.setParameters("OPLUS_AUDIO_SET_NOTIFICATION_SUPER_VOLUME_SPEAKER=true");
                } else {
                    audioManager.setParameters("OPLUS_AUDIO_SET_NOTIFICATION_SUPER_VOLUME_SPEAKER=false");
                }
            } else {
                audioManager.setParameters("OPLUS_AUDIO_SET_NOTIFICATION_SUPER_VOLUME_SPEAKER=false");
            }
            // Both recorded flags are cleared, so a later restore without a new boost turns the
            // parameters off.
            SpUtils.setSuperVolumeMode(context, false, SUPER_VOLUME_MODE_RING);
            SpUtils.setSuperVolumeMode(context, false, SUPER_VOLUME_MODE_NOTIFICATION);
        }

        //置空，不保存
        audioManager = null;

        return true;
    }


    /**
     * 是否禁止音量增强
     *
     * @param showToast 禁止使用时是否弹出提示
     */
    public static boolean disableEnhanceVolume(Context context, Boolean showToast) {
        //声明各个标志，默认不禁止
        boolean inZenMode;

        int showResourceId = 0;
        boolean silentMode = false;

        NotificationManager notificationManager = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Any interruption filter other than ALL, including priority-only and alarms-only, counts
        // as do-not-disturb.
        if (notificationManager.getCurrentInterruptionFilter()
                == NotificationManager.INTERRUPTION_FILTER_ALL) {
            inZenMode = false;
            LogUtils.d("DND_STATUS", "免打扰模式未开启");
        } else {
            inZenMode = true;
            LogUtils.d("DND_STATUS", "未知免打扰模式状态");
        }

        AudioManager ringerAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int ringerMode = ringerAudioManager.getRingerMode();
        // Silent and vibrate both block enhancement and each picks its own toast text; normal and
        // unknown ringer modes leave it allowed.
        switch (ringerMode) {
            case AudioManager.RINGER_MODE_SILENT:
                //静音模式
                showResourceId = R.string.enhance_reminder_unavailable_mute;
                silentMode = true;
                break;
            case AudioManager.RINGER_MODE_VIBRATE:
                //震动模式
                showResourceId = R.string.enhance_reminder_unavailable_vibrate;
                silentMode = true;
                break;
            case AudioManager.RINGER_MODE_NORMAL:
                //普通模式
                LogUtils.d(TAG, "Ringer mode: Normal");
                break;
            default:
                LogUtils.d(TAG, "Ringer mode: Unknown");
                break;
        }


        // Do-not-disturb is checked first, so with DND on and the phone on vibrate, the DND
        // message is shown and true is returned.
        if (inZenMode) {
            if (showToast) {
                Toast.makeText(context, R.string.enhance_reminder_unavailable_no_disturb, Toast.LENGTH_SHORT).show();
            }
            LogUtils.d(TAG, "inZenMode");
            return true;
        }

        if (silentMode) {
            if (showToast) {
                Toast.makeText(context, showResourceId, Toast.LENGTH_SHORT).show();
            }
            LogUtils.d(TAG, "isSelessMode");
            return true;
        }
        // false means enhancement is permitted.
        return false;
    }


}
